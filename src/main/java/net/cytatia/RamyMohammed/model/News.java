/*
 * Holds the news list that Gson reads from the key result. The list stays null if that key is
 * absent, and NewsAdapter needs a non-null list.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the news list under "result".
 */
public class News {

    @SerializedName("result")
    @Expose
    private List<New> result = null;

    public List<New> getResult() {
        return result;
    }

    public void setResult(List<New> result) {
        this.result = result;
    }

}
