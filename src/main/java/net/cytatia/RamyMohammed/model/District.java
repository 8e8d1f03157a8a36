/*
 * Holds a district's name and delivery fee, which Gson reads from the keys name and delivery_fees.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One district of the order filters; delivery_fees is text.
 */
public class District {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("delivery_fees")
    @Expose
    private String deliveryFees;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the fee unparsed, or null when the key is absent.
     */
    public String getDeliveryFees() {
        return deliveryFees;
    }

}
