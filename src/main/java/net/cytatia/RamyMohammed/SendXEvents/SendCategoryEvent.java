/*
 * Bus payload that carries a Categories result to subscribers, storing the reference unchanged,
 * null included.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Categories;

public class SendCategoryEvent {

    private Categories catsList;

    public SendCategoryEvent(Categories categories) {
        this.catsList = categories;
    }

    public Categories getCategories() {
        return catsList;
    }

}
