package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the nawashef home tab; id is its sub-category id.
 */
public class GetNawashefEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendNawashefEvent.
     */
    public GetNawashefEvent(String id) {
        this.id = id;
    }

}
