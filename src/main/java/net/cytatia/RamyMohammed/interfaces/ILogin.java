/*
 * Retrofit endpoint that posts credentials as a form body to /userLogin.php and receives the reply
 * as LoginMain; the userName argument is sent under the email field.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.LoginMain;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ILogin {

    @FormUrlEncoded
    @POST("/userLogin.php")
    void getUser(@Field("email") String userName, @Field("password") String userPassword, Callback<LoginMain> response);
}
