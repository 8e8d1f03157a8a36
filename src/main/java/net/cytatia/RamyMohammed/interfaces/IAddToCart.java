/*
 * Retrofit endpoint that posts one cart line as a form-encoded body to /add_to_cart, with the
 * user's identity, the product details and the price; the reply arrives as a JSONObject.
 */
package net.cytatia.RamyMohammed.interfaces;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IAddToCart {
    /**
     * total_price is a Double and is written into the form as its string form, so a price of 10 is
     * sent as 10.0.
     */
    @FormUrlEncoded
    @POST("/add_to_cart")
    void addToCart(@Field("user_id") String user_id,@Field("user_token") String user_token, @Field("user_phone") String user_phone, @Field("user_name") String user_name,
                   @Field("product_name") String product_name,@Field("product_id") String product_id,@Field("quantity") String quantity,
                   @Field("total_price") Double total_price,@Field("product_image") String product_image, Callback<JSONObject> response);
}
