/*
 * Retrofit endpoints for the cart: one form POST adds an item, one GET lists a user's cart lines,
 * and two GETs change a line's quantity or remove it by id. Each call answers through its
 * callback.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Carts;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ICart {

    /**
     * The token travels in the URL query string, while the remaining parameters go in the
     * form-encoded body.
     */
    @FormUrlEncoded
    @POST("/cart")
    void post(@Query("token") String token,
              @Field("product_id") Integer productId,
              @Field("amount") Integer amount,
              @Field("date") String date,
              @Field("time") String time,
              @Field("address") String address,
              @Field("gender") String gender,
              @Field("notes") String notes,
              Callback<JSONObject> response);

    @GET("/cart")
    void getCarts(@Query("user_id") String user_id, Callback<Carts> response);


    /**
     * Both values are URL-encoded into the path, so id 7 and quantity 3 give /update_cart/7/3.
     */
    @GET("/update_cart/{id}/{quantity}")
    void update(@Path("id") String id,@Path("quantity") String quantity, Callback<JSONObject> response);

    @GET("/delete_from_cart/{id}")
    void delete(@Path("id") String id,Callback<JSONObject> response);
}
