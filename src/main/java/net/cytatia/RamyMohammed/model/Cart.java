package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one cart line. total_price is text that callers parse as a float; quantity is kept as the
 * server sends it (a weight such as 0.25, or a count such as 3).
 */
public class Cart {

    @SerializedName("cart_id")
    @Expose
    private String cartId;

    @SerializedName("product_name")
    @Expose
    private String productName;

    @SerializedName("product_image")
    @Expose
    private String productImage;

    /**
     * Float.parseFloat throws NullPointerException on a missing value and NumberFormatException on
     * text such as "".
     */
    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    @SerializedName("quantity")
    @Expose
    private String quantity;

    /**
     * cartId, productName, productImage and quantity have no setters, so only Gson fills them.
     */
    public String getCartId() {
        return cartId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * The only setter, so totalPrice is the one value here that can change after parsing.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

}
