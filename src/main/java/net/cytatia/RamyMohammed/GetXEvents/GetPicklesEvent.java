package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the pickles home tab; id is its sub-category id.
 */
public class GetPicklesEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendPicklesEvent.
     */
    public GetPicklesEvent(String id) {
        this.id = id;
    }

}
