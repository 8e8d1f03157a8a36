package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders {
    /**
     * The JSON key is rests, while the accessors are named getOrders and setRests. The
     * SerializedName must stay rests. The list is null when the key is absent.
     */
    @SerializedName("rests")
    @Expose
    private List<Order> rests = null;

    /**
     *
     * @return
     * The result
     */
    public List<Order> getOrders() {
        return rests;
    }

    /**
     *
     * @param rests
     * The result
     */
    public void setRests(List<Order> rests) {
        this.rests = rests;
    }
}
