/*
 * Bus payload that carries a Carts object to subscribers, storing the reference as given, null
 * included.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Carts;

public class SendCartEvent {

    private Carts carts;

    public SendCartEvent(Carts carts) {
        this.carts = carts;
    }

    public Carts getCarts() {
        return carts;
    }


}
