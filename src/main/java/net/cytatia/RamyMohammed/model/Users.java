/*
 * Gson wrapper for a reply whose single user object sits under the key output.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Users {

    /**
     * Null when the reply has no output key. Nothing in the class checks for it.
     */
    @SerializedName("output")
    @Expose
    private User output;

    public User getOutput() {
        return output;
    }

    public void setOutput(User output) {
        this.output = output;
    }

}
