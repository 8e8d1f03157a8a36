/*
 * Connects GetUserEvent on the Otto bus to the UsersProvidersFromServer singleton by forwarding
 * the event's eight fields. It then posts a SendUserEvent carrying the reply's output user, or the
 * application's error object on failure.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetUserEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendUserEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Users;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UsersProvidersManager {

    private Bus mbus;
    private Context mContext;

    private UsersProvidersFromServer mUsersProvidersClient;

    public UsersProvidersManager(Context context,Bus bus) {
        this.mContext = context;
        this.mbus = bus;
        mUsersProvidersClient  = UsersProvidersFromServer.getInstance();
    }

    /**
     * Otto calls this only while this manager is registered. It returns immediately, and the
     * result arrives later in the callback.
     */
    @Subscribe
    public void onGetUserEvent(GetUserEvent event) {

        Callback<Users> callback = new Callback<Users>() {
            @Override
            public void success(Users users, Response response) {
                // Only the output part of the reply is published, so subscribers see the User, not
                // the Users wrapper.
                mbus.post(new SendUserEvent(users.getOutput()));
            }

            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }
        };
        mUsersProvidersClient.getUser(event.name,event.mail,event.password,event.mobile,event.type,
                event.dev_type,event.dev_name,event.token,callback);
    }
}
