package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks RestsManager for the items of the fruits home tab; id is its sub-category id.
 */
public class GetFruitEvent {
    public String id;

    /**
     * The id fills {id} in GET /subcategories/{id}; the reply comes back as SendFruitsEvent.
     */
    public GetFruitEvent(String id) {
        this.id = id;
    }

}
