package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks CartsManager for the cart of a user; token holds the user id sent as user_id.
 */
public class GetCartEvent {
    public String token;

    public GetCartEvent(String token) {
        this.token = token;
    }

}
