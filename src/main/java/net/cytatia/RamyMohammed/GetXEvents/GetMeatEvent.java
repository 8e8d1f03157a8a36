package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the meat home tab; id is its sub-category id.
 */
public class GetMeatEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendMeatEvent.
     */
    public GetMeatEvent(String id) {
        this.id = id;
    }

}
