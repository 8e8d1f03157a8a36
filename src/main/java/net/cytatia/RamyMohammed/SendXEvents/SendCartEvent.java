package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Carts;

/**
 * Bus payload that wraps the carts object without copying it.
 */
public class SendCartEvent {

    private Carts serList;

    public SendCartEvent(Carts forecast) {
        this.serList = forecast;
    }

    public Carts getCarts() {
        return serList;
    }


}
