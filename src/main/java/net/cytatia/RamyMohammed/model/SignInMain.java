/*
 * Gson wrapper for a sign-in reply, holding the signed-in user found under the key user.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignInMain {

    /**
     * Null when the reply has no user key. Callers check it before reading any account data.
     */
    @SerializedName("user")
    @Expose
    private SignInItem user;

    public SignInItem getUser() {
        return user;
    }

    public void setUser(SignInItem user) {
        this.user = user;
    }

}
