package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favorites {
    /**
     * The JSON key is rests, while the getter is getFavorites. The SerializedName must stay rests.
     * The list is null when the key is absent.
     */
    @SerializedName("rests")
    @Expose
    private List<Favorite> rests = null;

    /**
     *
     * @return
     * The result
     */
    public List<Favorite> getFavorites() {
        return rests;
    }

    /**
     *
     * @param rests
     * The result
     */
    public void setRests(List<Favorite> rests) {
        this.rests = rests;
    }

}
