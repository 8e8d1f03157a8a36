/*
 * Holds the list that Gson reads from the key rests, not result as in the other wrappers. It stays
 * null if the key is absent.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the home-tab list under "rests".
 */
public class Rests {

    @SerializedName("rests")
    @Expose
    private List<Rest> rests = null;

    public List<Rest> getRests() {
        return rests;
    }

    public void setRests(List<Rest> rests) {
        this.rests = rests;
    }

}
