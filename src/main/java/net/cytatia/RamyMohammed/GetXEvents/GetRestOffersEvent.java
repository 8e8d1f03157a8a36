package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the offers home tab; id is its sub-category id.
 */
public class GetRestOffersEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendOffersEvent.
     */
    public GetRestOffersEvent(String id) {
        this.id = id;
    }

}
