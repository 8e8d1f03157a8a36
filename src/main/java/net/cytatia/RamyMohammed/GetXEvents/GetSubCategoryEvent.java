package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks SubCategoriesManager for the sub-categories of category id.
 */
public class GetSubCategoryEvent {
    public String id;

    /**
     * Holds the category id as given; nothing here checks it for null or emptiness.
     */
    public GetSubCategoryEvent(String id) {
        this.id = id;
    }

}
