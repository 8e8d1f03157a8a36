/*
 * Retrofit endpoint that sends a contact message as a form-encoded POST to /messages, with the
 * sender's name, phone, mail and description; the reply arrives as a JSONObject.
 */
package net.cytatia.RamyMohammed.interfaces;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface IContactUs {

    @FormUrlEncoded
    @POST("/messages")
    void sendMessage(@Field("user_name") String user_name,@Field("user_phone") String user_phone, @Field("user_mail") String user_mail, @Field("description") String description, Callback<JSONObject> response);
}
