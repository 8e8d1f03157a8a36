/*
 * Gson data class for one search result: one record with name, size, rooms, location, a set of
 * prices, images and nested reviews. Each @SerializedName ties a field to a JSON key, and every
 * field has a plain getter and setter with no checks. Gson fills the fields straight from the
 * JSON. Nothing here derives, validates or picks among the values.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Search {

    /**
     * Every field is a boxed type, so a key that is missing or null in the JSON leaves the field
     * null. Auto-unboxing such a getter result into an int or double throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("area")
    @Expose
    private Integer area;
    /**
     * Rooms are counted separately under two keys. No total is kept, so a caller that wants one
     * adds both after checking each for null.
     */
    @SerializedName("rooms_men")
    @Expose
    private Integer roomsMen;
    @SerializedName("rooms_women")
    @Expose
    private Integer roomsWomen;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("parts")
    @Expose
    private Integer parts;
    @SerializedName("suitability")
    @Expose
    private String suitability;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * The coordinates stay apart as two Doubles. Either one can be null on its own, so check both
     * before building a map position.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    @SerializedName("services")
    @Expose
    private String services;
    /**
     * Each price comes from its own key and is stored as given. No method here chooses which price
     * applies on a given day, so that choice is left to the caller.
     */
    @SerializedName("price_today")
    @Expose
    private Integer priceToday;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("price_saturday")
    @Expose
    private Integer priceSaturday;
    @SerializedName("price_monday")
    @Expose
    private Integer priceMonday;
    @SerializedName("price_thursday")
    @Expose
    private Integer priceThursday;
    @SerializedName("price_friday")
    @Expose
    private Integer priceFriday;
    @SerializedName("price_eid_fitr")
    @Expose
    private Integer priceEidFitr;
    @SerializedName("price_eid_adha")
    @Expose
    private Integer priceEidAdha;
    /**
     * image holds a single string. images is also one String, so Gson fails on this record if the
     * server sends a JSON array under that key.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * Gson parses the nested reviews object into Review_Details by the same annotation rules. It
     * stays null when the key is absent.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;

    /**
     * The accessors below only read or write their field. Setting a value does not reach back into
     * any JSON.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getArea() {
        return area;
    }

    public void setArea(Integer area) {
        this.area = area;
    }

    public Integer getRoomsMen() {
        return roomsMen;
    }

    public void setRoomsMen(Integer roomsMen) {
        this.roomsMen = roomsMen;
    }

    public Integer getRoomsWomen() {
        return roomsWomen;
    }

    public void setRoomsWomen(Integer roomsWomen) {
        this.roomsWomen = roomsWomen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getParts() {
        return parts;
    }

    public void setParts(Integer parts) {
        this.parts = parts;
    }

    public String getSuitability() {
        return suitability;
    }

    public void setSuitability(String suitability) {
        this.suitability = suitability;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public Integer getPriceToday() {
        return priceToday;
    }

    public void setPriceToday(Integer priceToday) {
        this.priceToday = priceToday;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPriceSaturday() {
        return priceSaturday;
    }

    public void setPriceSaturday(Integer priceSaturday) {
        this.priceSaturday = priceSaturday;
    }

    public Integer getPriceMonday() {
        return priceMonday;
    }

    public void setPriceMonday(Integer priceMonday) {
        this.priceMonday = priceMonday;
    }

    public Integer getPriceThursday() {
        return priceThursday;
    }

    public void setPriceThursday(Integer priceThursday) {
        this.priceThursday = priceThursday;
    }

    public Integer getPriceFriday() {
        return priceFriday;
    }

    public void setPriceFriday(Integer priceFriday) {
        this.priceFriday = priceFriday;
    }

    public Integer getPriceEidFitr() {
        return priceEidFitr;
    }

    public void setPriceEidFitr(Integer priceEidFitr) {
        this.priceEidFitr = priceEidFitr;
    }

    public Integer getPriceEidAdha() {
        return priceEidAdha;
    }

    public void setPriceEidAdha(Integer priceEidAdha) {
        this.priceEidAdha = priceEidAdha;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public Integer getCatid() {
        return catid;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public Review_Details getReviews() {
        return reviews;
    }

    public void setReviews(Review_Details reviews) {
        this.reviews = reviews;
    }

}
