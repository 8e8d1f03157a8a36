/*
 * Holds the sub-category list that Gson reads from the key result. The list stays null when the
 * key is missing, so check it before use.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the sub-category list under "result".
 */
public class SubCategories {

    @SerializedName("result")
    @Expose
    private List<SubCategory> result = null;

    public List<SubCategory> getResult() {
        return result;
    }

    public void setResult(List<SubCategory> result) {
        this.result = result;
    }

}
