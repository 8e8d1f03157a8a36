/*
 * Holds the user object that Gson reads from user_id, user_name, user_mail, phone, user_token,
 * score, level, play_count and discount. Numeric-looking values stay text, so a score of "120"
 * must be parsed before any arithmetic. Parsing throws NumberFormatException on empty or
 * non-numeric text.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user under "user" in the login and profile replies. All values are text.
 */
public class SignInItem {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_mail")
    @Expose
    private String userMail;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * The token is read-only here: it has a getter but no setter, as do the mail, score, level,
     * play count and discount.
     */
    @SerializedName("user_token")
    @Expose
    private String userToken;

    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("level")
    @Expose
    private String level;

    @SerializedName("play_count")
    @Expose
    private String playCount;

    /**
     * discount is text too, for example "10", and this class sets no unit or range for it.
     */
    @SerializedName("discount")
    @Expose
    private String discount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getDiscount() {
        return discount;
    }

}
