/*
 * Holds one category's id, title and image url, all as text that Gson reads from the keys cat_id,
 * cat_title and cat_img_url. A key missing from the JSON leaves its field null.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one category.
 */
public class Category {

    @SerializedName("cat_id")
    @Expose
    private String catId;

    @SerializedName("cat_title")
    @Expose
    private String catTitle;

    @SerializedName("cat_img_url")
    @Expose
    private String catImgUrl;

    public String getCatId() {
        return catId;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public String getCatImgUrl() {
        return catImgUrl;
    }

}
