/*
 * Holds the logged-in user's id, name, mobile, type and state as Gson reads them from user_id,
 * user_name, user_mobile, user_type and user_state. Every field is text, so numeric values such as
 * the id arrive as strings.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the user under "output" in the userLogin.php reply.
 */
public class LogIn {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("user_mobile")
    @Expose
    private String userMobile;

    /**
     * Type and state are kept as read; only getters expose them, and they have no setters.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;

    @SerializedName("user_state")
    @Expose
    private String userState;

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

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserState() {
        return userState;
    }

}
