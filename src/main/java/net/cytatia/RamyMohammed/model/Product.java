/*
 * Holds one product's title, availability code, image url, description and link, which Gson reads
 * from title, available, product_img_url, description and url.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one product. available is a code as text: 0 text, 1 pdf, 2 audio, 3 video, 4 game.
 */
public class Product {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The code is text, so compare it as a string rather than as a number, for example
     * "2".equals(getAvailable()) for audio.
     */
    @SerializedName("available")
    @Expose
    private String available;

    @SerializedName("product_img_url")
    @Expose
    private String productImgUrl;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("url")
    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvailable() {
        return available;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * url and title are the only fields with setters.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
