package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the photo search reply: the photos page and the status.
 */
public class Tasks {

    @SerializedName("photos")
    @Expose
    private TaskPhotos photos;

    @SerializedName("stat")
    @Expose
    private String stat;

    public TaskPhotos getPhotos() {
        return photos;
    }

    public void setPhotos(TaskPhotos photos) {
        this.photos = photos;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

}
