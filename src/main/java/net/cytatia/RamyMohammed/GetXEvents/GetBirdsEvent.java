package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the birds home tab; id is its sub-category id.
 */
public class GetBirdsEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendBirdsEvent.
     */
    public GetBirdsEvent(String id) {
        this.id = id;
    }

}
