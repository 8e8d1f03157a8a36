package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the ready vegetables home tab; id is its sub-category id.
 */
public class GetVegetablesReadyEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as
     * SendVegetablesReadyEvent.
     */
    public GetVegetablesReadyEvent(String id) {
        this.id = id;
    }

}
