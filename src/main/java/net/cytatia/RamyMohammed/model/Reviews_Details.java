/*
 * Wrapper whose only field carries one Review_Details object read from the JSON key reviews,
 * exposed through a getter and a setter.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reviews_Details {
    /**
     * null when the key is absent.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;

    /**
     *
     * @return
     * The reviews
     */
    public Review_Details getReviews() {
        return reviews;
    }

    public void setReviews(Review_Details reviews) {
        this.reviews = reviews;
    }


}
