package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the photo search reply: the photos page.
 */
public class Tasks {

    @SerializedName("photos")
    @Expose
    private TaskPhotos photos;

    /**
     * Null when the reply carries no "photos" object.
     */
    public TaskPhotos getPhotos() {
        return photos;
    }

}
