package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks CategoriesManager for the categories.
 */
public class GetCategoryEvent {
    /**
     * Carries no data: posting an instance is itself the request.
     */
    public GetCategoryEvent() {
    }

}
