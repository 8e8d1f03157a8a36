/*
 * Holds the order list that Gson reads from the key result. The list stays null when the key is
 * missing, so callers need a null check before iterating.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the user's order list under "result".
 */
public class MyOrdersMain {

    @SerializedName("result")
    @Expose
    private List<MyOrders> result = null;

    public List<MyOrders> getResult() {
        return result;
    }

    public void setResult(List<MyOrders> result) {
        this.result = result;
    }

}
