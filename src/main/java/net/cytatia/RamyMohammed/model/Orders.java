package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Orders {
    /**
     * The JSON key is rests. The list is null when the key is absent.
     */
    @SerializedName("rests")
    @Expose
    private List<Order> orders = null;

    /**
     *
     * @return
     * The result
     */
    public List<Order> getOrders() {
        return orders;
    }

    /**
     *
     * @param orders
     * The result
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}
