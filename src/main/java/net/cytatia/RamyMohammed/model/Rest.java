/*
 * Maps one sub-category item from JSON: id, URL, title, description, image URL, price,
 * availability and today's quantity, all exposed through plain getters and setters. Every field
 * except the URL is a String, so numeric values such as the price or the quantity must be parsed
 * by the caller.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rest {

    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    /**
     * Typed as Object, so Gson stores whatever the JSON holds here. That is a String for text, a
     * Double for a number by default, a LinkedTreeMap for an object, an ArrayList for an array, or
     * null. Callers must check the runtime type before casting.
     */
    @SerializedName("sub_cat_url")
    @Expose
    private Object subCatUrl;
    @SerializedName("sub_cat_title")
    @Expose
    private String subCatTitle;
    @SerializedName("sub_cat_description")
    @Expose
    private String subCatDescription;
    @SerializedName("sub_cat_img_url")
    @Expose
    private String subCatImgUrl;
    @SerializedName("sub_price")
    @Expose
    private String subPrice;
    /**
     * sub_available is a String, so any check against it compares text rather than testing a
     * boolean.
     */
    @SerializedName("sub_available")
    @Expose
    private String subAvailable;
    @SerializedName("sub_today_quantity")
    @Expose
    private String subTodayQuantity;

    /**
     *
     * @return
     * The subCatId
     */
    public String getSubCatId() {
        return subCatId;
    }

    /**
     *
     * @param subCatId
     * The subCatId
     */
    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    /**
     *
     * @return
     * The subCatUrl
     */
    public Object getSubCatUrl() {
        // Returns the raw object without conversion; see the field for the runtime types it can
        // hold.
        return subCatUrl;
    }

    /**
     *
     * @param subCatUrl
     * The subCatUrl
     */
    public void setSubCatUrl(Object subCatUrl) {
        this.subCatUrl = subCatUrl;
    }

    /**
     *
     * @return
     * The subCatTitle
     */
    public String getSubCatTitle() {
        return subCatTitle;
    }

    /**
     *
     * @param subCatTitle
     * The subCatTitle
     */
    public void setSubCatTitle(String subCatTitle) {
        this.subCatTitle = subCatTitle;
    }

    /**
     *
     * @return
     * The subCatDescription
     */
    public String getSubCatDescription() {
        return subCatDescription;
    }

    /**
     *
     * @param subCatDescription
     * The subCatDescription
     */
    public void setSubCatDescription(String subCatDescription) {
        this.subCatDescription = subCatDescription;
    }

    /**
     *
     * @return
     * The subCatImgUrl
     */
    public String getSubCatImgUrl() {
        return subCatImgUrl;
    }

    /**
     *
     * @param subCatImgUrl
     * The subCatImgUrl
     */
    public void setSubCatImgUrl(String subCatImgUrl) {
        this.subCatImgUrl = subCatImgUrl;
    }

    /**
     *
     * @return
     * The subPrice
     */
    public String getSubPrice() {
        return subPrice;
    }

    /**
     *
     * @param subPrice
     * The subPrice
     */
    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    /**
     *
     * @return
     * The subAvailable
     */
    public String getSubAvailable() {
        return subAvailable;
    }

    /**
     *
     * @param subAvailable
     * The subAvailable
     */
    public void setSubAvailable(String subAvailable) {
        this.subAvailable = subAvailable;
    }

    /**
     * These accessor names drop the sub prefix but still read and write the field mapped to
     * sub_today_quantity. Gson uses the field annotation, not these method names.
     */
    public String getTodayQuantity() {
        return subTodayQuantity;
    }

    public void setTodayQuantity(String subTodayQuantity) {
        this.subTodayQuantity = subTodayQuantity;
    }

}
