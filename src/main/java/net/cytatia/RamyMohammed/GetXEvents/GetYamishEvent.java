package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the yamish home tab; id is its sub-category id.
 */
public class GetYamishEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendYamishEvent.
     */
    public GetYamishEvent(String id) {
        this.id = id;
    }

}
