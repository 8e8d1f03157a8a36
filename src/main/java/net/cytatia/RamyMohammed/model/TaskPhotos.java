/*
 * Holds a page's total as text and its photo list from the key photo; the list stays null when
 * that key is absent.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of photos; the list is under "photo".
 */
public class TaskPhotos {

    /**
     * total is text, for example "250", so it needs parsing before use as a number.
     */
    @SerializedName("total")
    @Expose
    private String total;

    @SerializedName("photo")
    @Expose
    private List<TaskPhoto> photo = null;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<TaskPhoto> getPhoto() {
        return photo;
    }

}
