/*
 * Holds one review's title, comment, rating, date and reviewer name, which Gson reads from title,
 * comment, rating, date and user_name.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one review of a place.
 */
public class Review {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("comment")
    @Expose
    private String comment;

    /**
     * rating is a boxed Double parsed from a JSON number such as 4.5. It is null when absent, and
     * unboxing a null into a double throws NullPointerException.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("user_name")
    @Expose
    private String userName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * comment has a getter but no setter.
     */
    public String getComment() {
        return comment;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
