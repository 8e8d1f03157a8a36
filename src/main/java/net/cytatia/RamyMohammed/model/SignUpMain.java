/*
 * Holds the SignUpItem that Gson reads from the key result; it is null when the reply has no
 * result object.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the sign-up reply under "result".
 */
public class SignUpMain {

    @SerializedName("result")
    @Expose
    private SignUpItem result;

    public SignUpItem getResult() {
        return result;
    }

    public void setResult(SignUpItem result) {
        this.result = result;
    }

}
