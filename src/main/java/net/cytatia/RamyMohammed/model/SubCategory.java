/*
 * Gson data class for one sub-category entry: id, link, title, description, image, today's
 * quantity, price and availability. Most values, even numeric-looking ones, are kept as Strings,
 * and the link is kept untyped. Gson creates the object through the no-args constructor and fills
 * the annotated fields. The accessors only read and write fields, with no parsing or checks.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {
    /**
     * The id is a String, so comparing ids means comparing strings. "7" and "07" count as
     * different ids.
     */
    @SerializedName("sub_cat_id")
    @Expose
    private String subCatId;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives. A string stays a String, a
     * number becomes a Double, an object becomes a map, an array becomes a List, and JSON null
     * stays null. Callers must check the runtime type before casting.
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
    /**
     * Gson's String handling also accepts a JSON number or boolean here and stores its text.
     * Arithmetic needs an explicit parse, which throws NumberFormatException on non-numeric text.
     */
    @SerializedName("sub_today_quantity")
    @Expose
    private String subTodayQuantity;
    /**
     * The price is kept as text. Parse it before summing, and handle null when the key is missing.
     */
    @SerializedName("sub_price")
    @Expose
    private String subPrice;
    /**
     * Availability is stored as raw text, not a boolean. Tests against it must compare strings.
     */
    @SerializedName("sub_available")
    @Expose
    private String subAvailable;

    /**
     * No args constructor for use in serialization
     * 
     */
    public SubCategory() {
    }

    /**
     * 
     * @return
     *     The subCatId
     */
    public String getSubCatId() {
        return subCatId;
    }

    /**
     * 
     * @param subCatId
     *     The sub_cat_id
     */
    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    /**
     * 
     * @return
     *     The subCatUrl
     */
    public Object getSubCatUrl() {
        return subCatUrl;
    }

    /**
     * 
     * @param subCatUrl
     *     The sub_cat_url
     */
    public void setSubCatUrl(Object subCatUrl) {
        this.subCatUrl = subCatUrl;
    }

    /**
     * 
     * @return
     *     The subCatTitle
     */
    public String getSubCatTitle() {
        return subCatTitle;
    }

    /**
     * 
     * @param subCatTitle
     *     The sub_cat_title
     */
    public void setSubCatTitle(String subCatTitle) {
        this.subCatTitle = subCatTitle;
    }

    /**
     * 
     * @return
     *     The subCatDescription
     */
    public String getSubCatDescription() {
        return subCatDescription;
    }

    /**
     * 
     * @param subCatDescription
     *     The sub_cat_description
     */
    public void setSubCatDescription(String subCatDescription) {
        this.subCatDescription = subCatDescription;
    }

    /**
     * 
     * @return
     *     The subCatImgUrl
     */
    public String getSubCatImgUrl() {
        return subCatImgUrl;
    }

    /**
     * 
     * @param subCatImgUrl
     *     The sub_cat_img_url
     */
    public void setSubCatImgUrl(String subCatImgUrl) {
        this.subCatImgUrl = subCatImgUrl;
    }

    /**
     * 
     * @return
     *     The subTodayQuantity
     */
    public String getSubTodayQuantity() {
        return subTodayQuantity;
    }

    /**
     * 
     * @param subTodayQuantity
     *     The sub_today_quantity
     */
    public void setSubTodayQuantity(String subTodayQuantity) {
        this.subTodayQuantity = subTodayQuantity;
    }

    /**
     * 
     * @return
     *     The subPrice
     */
    public String getSubPrice() {
        return subPrice;
    }

    /**
     * 
     * @param subPrice
     *     The sub_price
     */
    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    /**
     * 
     * @return
     *     The subAvailable
     */
    public String getSubAvailable() {
        return subAvailable;
    }

    /**
     * 
     * @param subAvailable
     *     The sub_available
     */
    public void setSubAvailable(String subAvailable) {
        this.subAvailable = subAvailable;
    }
}
