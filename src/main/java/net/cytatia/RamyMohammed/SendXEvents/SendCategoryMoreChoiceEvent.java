/*
 * Carries Categories like SendCategoryEvent, but as its own type, so Otto delivers it only to
 * subscribers of this class.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Categories;

public class SendCategoryMoreChoiceEvent {

    private Categories catsList;

    public SendCategoryMoreChoiceEvent(Categories categories) {
        this.catsList = categories;
    }

    public Categories getCategories() {
        return catsList;
    }

}
