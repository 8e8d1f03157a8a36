package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Products;

/**
 * Bus payload for products; the getter name differs from the type it returns.
 */
public class SendProductEvent {

    private Products catsList;


    public SendProductEvent(Products caaaat) {
        this.catsList = caaaat;
    }

    public Products getSubCategories() {
        return catsList;
    }

}
