/*
 * Wraps the LogIn object found under the JSON key output. getOutput returns null when that key is
 * absent from the response.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginMain {
    @SerializedName("output")
    @Expose
    private LogIn output;

    /**
     *
     * @return
     * The output
     */
    public LogIn getOutput() {
        return output;
    }

    /**
     *
     * @param output
     * The output
     */
    public void setOutput(LogIn output) {
        this.output = output;
    }

}
