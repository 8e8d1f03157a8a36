/*
 * Singleton implementation of IUser that owns one RestAdapter aimed at urls.URL_BASE over an
 * OkHttp client. getUser builds a Retrofit proxy of IUser from that adapter and forwards its
 * fields and the callback, so UsersProvidersManager gets the server's answer asynchronously.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.IUser;
import net.cytatia.RamyMohammed.model.Score;
import net.cytatia.RamyMohammed.model.SignInMain;
import net.cytatia.RamyMohammed.model.SignUpMain;
import net.cytatia.RamyMohammed.model.Users;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class UsersProvidersFromServer implements IUser {

    private static RestAdapter mRestAdapter;
    private static UsersProvidersFromServer instance = null;

    private String URL = urls.URL_BASE;
    /**
     * The constructor is private, so getInstance is the only way in, which keeps one adapter for
     * all user calls.
     */
    private UsersProvidersFromServer(){
        mRestAdapter = new RestAdapter.Builder().setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient())).build();
    }

    /**
     * Creates the instance on first use, and every later call returns that object with its
     * adapter.
     */
    public static UsersProvidersFromServer getInstance() {
        if (instance == null) {
            instance = new UsersProvidersFromServer();
        }
        return instance;
    }

    @Override
    public void getUser(String name, String mail, String password, String mobile, String type,
                        String devType, String devName, String token, Callback<Users> cb) {
        // A new proxy is made from the adapter on each call. The eight strings go to IUser's
        // method in the order they arrive, and the callback receives either success or a
        // RetrofitError.
        mRestAdapter.create(IUser.class).getUser(name, mail, password, mobile,
                type,devType,devName,token,cb);
    }

    @Override
    public void logIn(String password, String phone, String deviceOs,String token, Callback<SignInMain> cb) {

    }

    @Override
    public void addUser(String name, String email,String password,String phone,
                        String type, String deviceOS, String token, Callback<SignUpMain> cb) {

    }

    @Override
    public void editProfile(String token, String name,String email,String password,
                            String deviceOS, String firBaseToken, Callback<SignInMain> cb) {

    }

    @Override
    public void updateToken(String user_id , String fireBaseToken, Callback<JSONObject> cb) {

    }

    @Override
    public void getUserPoints(String token, Callback<Score> cb) {

    }
}
