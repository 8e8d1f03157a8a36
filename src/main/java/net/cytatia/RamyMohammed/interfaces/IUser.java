/*
 * Retrofit endpoints for user accounts: two registration posts, sign-in, profile edit, a
 * push-token update and a points lookup. Each call runs asynchronously and delivers its parsed
 * reply, or a failure, through its callback. Sign-in and profile edit both answer with SignInMain,
 * so their replies share one model.
 */
package net.cytatia.RamyMohammed.interfaces;

import net.cytatia.RamyMohammed.model.Score;
import net.cytatia.RamyMohammed.model.SignInMain;
import net.cytatia.RamyMohammed.model.SignUpMain;
import net.cytatia.RamyMohammed.model.Users;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface IUser {

    @FormUrlEncoded
    @POST("/userRegistration.php")
    void getUser(@Field("name") String userName, @Field("email") String userEmail, @Field("password") String userPassword, @Field("mobile") String userMobile, @Field("type") String type,
                    @Field("deviceOS") String deviceOS, @Field("deviceName") String deviceName,@Field("deviceToken") String deviceToken, Callback<Users> response);

    /**
     * Field names differ across these calls: fireBaseToekn here, firBaseToken in addUser and
     * editProfile, and fireBaseToken in logIn. The server receives the name string, not the Java
     * parameter name.
     */
    @FormUrlEncoded
    @POST("/update_user_token")
    void updateToken(@Field("user_id") String user_id,@Field("fireBaseToekn") String fireBaseToken, Callback<JSONObject> response);

    @FormUrlEncoded
    @POST("/signup")
    void addUser(@Field("name") String name,@Field("email") String email, @Field("password") String password,
                 @Field("phone") String phone, @Field("type") String type, @Field("deviceOS") String deviceOS,
                 @Field("firBaseToken") String token, Callback<SignUpMain> response);

    /**
     * Sign-in identifies the user by phone and password, and the device field here is deviceOs,
     * where the other calls send deviceOS.
     */
    @FormUrlEncoded
    @POST("/login_mobile")
    void logIn(@Field("password") String password,@Field("phone") String phone, @Field("deviceOs") String deviceOs,
               @Field("fireBaseToken") String token, Callback<SignInMain> response);

    @FormUrlEncoded
    @POST("/profile/edit")
    void editProfile(@Field("token") String token,@Field("name") String name, @Field("email") String email,
                     @Field("password") String password, @Field("deviceOS") String deviceOS,
                     @Field("firBaseToken") String firBaseToken, Callback<SignInMain> response);


    /**
     * The token is URL-encoded into the path, so token abc gives /getUserPoints/abc.
     */
    @GET("/getUserPoints/{token}")
    void getUserPoints(@Path("token") String token, Callback<Score> response);
}
