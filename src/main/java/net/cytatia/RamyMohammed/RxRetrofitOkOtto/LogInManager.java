/*
 * Turns a GetLogInEvent on the bus into a login request through the shared LogInFromServer client,
 * and on success posts the reply's output object back as a SendLoginEvent.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetLogInEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendLoginEvent;
import net.cytatia.RamyMohammed.model.LoginMain;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Otto subscriber answers GetLogInEvent with SendLoginEvent, carrying the user of POST
 * /userLogin.php.
 */
public class LogInManager {
    private Context mContext;
    private Bus mbus;
    private LogInFromServer mClient;

    public LogInManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        this.mClient = LogInFromServer.getInstance();
    }

    /**
     * Otto calls this for each GetLogInEvent once the manager is registered; the name and password
     * go out unchanged.
     */
    @Subscribe
    public void onGetLogInEvent(GetLogInEvent event) {
        Callback<LoginMain> callback = new Callback<LoginMain>() {
            @Override
            public void success(LoginMain loginMain, Response response) {
                mbus.post(new SendLoginEvent(loginMain.getOutput()));
            }

            // A failed login request posts nothing, so listeners get no SendLoginEvent for it.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mClient.getUser(event.userName, event.password, callback);
    }
}
