package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Products;

/**
 * Bus payload that wraps products; null is stored as given.
 */
public class SendProductEvent {

    private Products products;


    public SendProductEvent(Products products) {
        this.products = products;
    }

    public Products getProducts() {
        return products;
    }

}
