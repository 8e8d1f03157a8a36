package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the farghaly home tab; id is its sub-category id.
 */
public class GetFarghalyEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendFarghalyEvent.
     */
    public GetFarghalyEvent(String id) {
        this.id = id;
    }

}
