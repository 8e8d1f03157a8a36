package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Favorites {
    /**
     * The JSON key is rests. The list is null when the key is absent.
     */
    @SerializedName("rests")
    @Expose
    private List<Favorite> favorites = null;

    /**
     *
     * @return
     * The result
     */
    public List<Favorite> getFavorites() {
        return favorites;
    }

    /**
     *
     * @param favorites
     * The result
     */
    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

}
