/*
 * Keeps one lazily built login client with its own OkHttp-backed RestAdapter on urls.URL_BASE, and
 * forwards credentials to ILogin.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ILogin;
import net.cytatia.RamyMohammed.model.LoginMain;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Client for POST /userLogin.php on urls.URL_BASE.
 */
public class LogInFromServer implements ILogin {

    private static RestAdapter mRestAdapter;
    private static LogInFromServer instance = null;

    private String URL = urls.URL_BASE;

    private LogInFromServer(){
        // URL is an instance field, assigned before this constructor body runs, so the endpoint is
        // already set when the builder reads it.
        mRestAdapter = new RestAdapter.Builder().setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient())).build();
    }

    public static LogInFromServer getInstance() {
        if (instance == null) {
            instance = new LogInFromServer();
        }
        return instance;
    }

    @Override
    public void getUser(String userName, String userPassword, Callback<LoginMain> cb) {
        // Runs asynchronously; with no callback executor set, Retrofit on Android calls back on
        // the main thread.
        mRestAdapter.create(ILogin.class).getUser(userName, userPassword, cb);
    }
}
