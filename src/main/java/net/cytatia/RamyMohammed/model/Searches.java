/*
 * Gson wrapper for a search reply, holding the result list under the key rests.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Searches {

    /**
     * Stays null, not empty, when the reply has no rests key, so check for null before iterating.
     */
    @SerializedName("rests")
    @Expose
    private List<Search> rests = null;

    public List<Search> getRests() {
        return rests;
    }

    public void setRests(List<Search> rests) {
        this.rests = rests;
    }

}
