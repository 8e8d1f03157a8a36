package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks ProductsManager for one page of the products of sub-category id.
 */
public class GetProductEvent {
    public String id;
    public int page_counter;

    /**
     * page_counter picks which page of sub-category id is requested.
     */
    public GetProductEvent(String id, int page_counter) {
        this.id = id;
        this.page_counter = page_counter;
    }

}
