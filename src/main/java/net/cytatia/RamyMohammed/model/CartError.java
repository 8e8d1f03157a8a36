package net.cytatia.RamyMohammed.model;

import java.io.Serializable;

/**
 * One entry of CartsError.result. Serializable because CartsError travels in an intent extra.
 */
public class CartError implements Serializable {

}
