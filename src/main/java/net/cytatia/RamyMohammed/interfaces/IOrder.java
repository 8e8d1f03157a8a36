/*
 * Retrofit endpoints for orders: makeOrder posts the delivery details of a user's order as a form
 * body to /make_order, and getMyOrders reads that user's orders, with the token in the path, into
 * MyOrdersMain.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.MyOrdersMain;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface IOrder {

    /**
     * All thirteen values are strings, so the caller must format coordinates and amounts such as
     * lat, discount or delivery before the call.
     */
    @FormUrlEncoded
    @POST("/make_order")
    void makeOrder(@Field("user_id") String user_id,@Field("user_token") String user_token, @Field("address") String address,
                   @Field("lat") String lat,@Field("lng") String lng,@Field("note") String note,@Field("priod") String priod,
                   @Field("order_time") String order_time,@Field("region") String region,@Field("discount") String discount,
                   @Field("delivery") String delivery,@Field("service") String service,@Field("fireBaseToken") String fireBaseToken, Callback<JSONObject> response);

    @GET("/userOrdersMobile/{user_token}")
    void getMyOrders(@Path("user_token") String user_token, Callback<MyOrdersMain> response);
}
