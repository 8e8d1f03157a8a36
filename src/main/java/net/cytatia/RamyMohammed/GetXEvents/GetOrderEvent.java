package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks MyOrderManager for the orders of the user with this token.
 */
public class GetOrderEvent {
    public String token;

    /**
     * The token fills {user_token} in GET /userOrdersMobile/{user_token}; nothing here checks it.
     */
    public GetOrderEvent(String token) {
        this.token = token;
    }

}
