/*
 * Holds the new user's id and token, which Gson reads from the keys id and token.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The new user's id and token from the sign-up reply.
 */
public class SignUpItem {

    /**
     * Unlike the other models, the id is a boxed Integer. It is null when absent, so
     * String.valueOf gives "null" instead of failing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("token")
    @Expose
    private String token;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
