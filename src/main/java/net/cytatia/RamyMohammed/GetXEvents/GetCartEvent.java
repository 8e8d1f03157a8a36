package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks CartsManager for the cart of a user; the user id is sent as user_id.
 */
public class GetCartEvent {
    public String userId;

    /**
     * The id is stored as given; nothing here checks it for null or emptiness.
     */
    public GetCartEvent(String userId) {
        this.userId = userId;
    }

}
