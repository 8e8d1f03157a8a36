package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reviews_Details {
    /**
     * The JSON key reviews fills the field output. getOutput returns it, or null when the key is
     * absent.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details output;

    /**
     *
     * @return
     * The output
     */
    public Review_Details getOutput() {
        return output;
    }

    public void setOutput(Review_Details output) {
        this.output = output;
    }


}
