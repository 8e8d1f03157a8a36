/*
 * Bus payload carrying a list of MyOrders. The caller's list replaces the starting empty list and
 * is returned as it is, null included.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.model.MyOrders;

public class SendOrderEvent {

    private List<MyOrders> orderList = new ArrayList<MyOrders>();

    public SendOrderEvent(List<MyOrders> orders) {
        this.orderList = orders;
    }

    public List<MyOrders> getOrders() {
        return orderList;
    }
}
