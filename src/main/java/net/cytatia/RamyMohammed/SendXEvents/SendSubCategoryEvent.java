package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.SubCategories;

/**
 * Bus payload that wraps sub-categories; null is stored as given.
 */
public class SendSubCategoryEvent {

    private SubCategories catsList;


    public SendSubCategoryEvent(SubCategories caaaat) {
        this.catsList = caaaat;
    }

    public SubCategories getSubCategories() {
        return catsList;
    }

}
