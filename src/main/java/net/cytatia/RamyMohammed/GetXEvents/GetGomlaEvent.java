package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the gomla home tab; id is its sub-category id.
 */
public class GetGomlaEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendGomlaEvent.
     */
    public GetGomlaEvent(String id) {
        this.id = id;
    }

}
