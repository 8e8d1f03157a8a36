package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Categories;

/**
 * Bus payload that wraps categories; null is stored as given.
 */
public class SendCategoryEvent {

    private Categories catsList;

    public SendCategoryEvent(Categories caaat) {
        this.catsList = caaat;
    }

    public Categories getCategories() {
        return catsList;
    }

}
