/*
 * Holds the product list that Gson reads from the key result. The list is null when the key is
 * missing, so check it before reading its size.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the product list under "result".
 */
public class Products {

    @SerializedName("result")
    @Expose
    private List<Product> result = null;

    public List<Product> getResult() {
        return result;
    }

    public void setResult(List<Product> result) {
        this.result = result;
    }

}
