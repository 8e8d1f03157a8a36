package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the vegetables home tab; id is its sub-category id.
 */
public class GetVegetablesEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendVegetablesEvent.
     */
    public GetVegetablesEvent(String id) {
        this.id = id;
    }

}
