/*
 * Holds the order filters object that Gson reads from the key result; it is null when the reply
 * lacks that key.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the order filters under "result".
 */
public class OrderFiltersMain {

    @SerializedName("result")
    @Expose
    private OrderFilters result;

    public OrderFilters getResult() {
        return result;
    }

    public void setResult(OrderFilters result) {
        this.result = result;
    }

}
