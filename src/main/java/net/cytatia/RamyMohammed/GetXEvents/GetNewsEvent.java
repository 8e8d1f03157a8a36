package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks NewsManager for the news of a user.
 */
public class GetNewsEvent {
    public String id;

    /**
     * The id becomes the {id} path segment of GET /news_mobiles/{id}.
     */
    public GetNewsEvent(String id) {
        this.id = id;
    }

}
