package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks CategoriesMoreChoiceManager for the categories of the more-choice list.
 */
public class GetCategoryMoreChoiceEvent {
    /**
     * Carries no data: posting an instance is itself the request.
     */
    public GetCategoryMoreChoiceEvent() {
    }

}
