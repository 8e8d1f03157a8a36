package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the list of our apps under "result".
 */
public class OurAppMain {

    /**
     * Stays null, not empty, when "result" is absent. OurAppsAdapter reads its size.
     */
    @SerializedName("result")
    @Expose
    private List<OurApp> result = null;

    public List<OurApp> getResult() {
        return result;
    }

    public void setResult(List<OurApp> result) {
        this.result = result;
    }

}
