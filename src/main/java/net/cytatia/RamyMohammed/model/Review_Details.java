/*
 * Holds a place's average rating as a Double and its review count as an Integer, which Gson reads
 * from rating and total.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rating summary of a place: average rating and number of reviews.
 */
public class Review_Details {

    /**
     * This value is boxed like Review.rating, so it is null when the key is absent; check it
     * before unboxing.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;

    @SerializedName("total")
    @Expose
    private Integer total;

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

}
