/*
 * Keeps the device's Firebase Cloud Messaging token in shared preferences and reports it to the
 * server. When Firebase announces a new token, onTokenRefresh stores it and calls
 * updateTokenAtServer. That call sends the stored user id and the current token through the
 * Retrofit IUser service, but only when checkLogin finds a stored id.
 */
package net.cytatia.RamyMohammed.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IUser;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "FirebaseIDService";

    @Override
    public void onTokenRefresh() {
        // The token is fetched from FirebaseInstanceId here, and fetched again when the server
        // request is built, rather than passed along.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");

        SharedPreferences pref = Ma3allemApp.context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // commit writes synchronously, so the token is saved before the server update starts; its
        // boolean result is ignored.
        editor.putString(SharedUser.sharedFireBase, refreshedToken).commit();
        updateTokenAtServer();
    }

    public void updateTokenAtServer() {
        // Without a stored user id no request is sent.
        if (checkLogin()) {
            RestAdapter restAdapter = Ma3allemApp.getRestAdapter();
            IUser userService = restAdapter.create(IUser.class);
            SharedPreferences pref = Ma3allemApp.context.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
            // Both callbacks are empty, so a failed update is neither logged nor retried; it is
            // sent again only on the next token refresh.
            userService.updateToken(pref.getString(SharedUser.sharedID, ""), FirebaseInstanceId.getInstance().getToken(), new Callback<JSONObject>() {
                @Override
                public void success(JSONObject object, Response response) {
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                }
            });
        }
    }

    /**
     * Returns true only for a stored, non-empty user id. A missing key reads as the "" default and
     * counts as logged out.
     */
    public boolean checkLogin() {
        // Reads through the service's own context, while the other methods use
        // Ma3allemApp.context. The preference file name and mode are the same in both.
        SharedPreferences pref = getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String user_id = pref.getString(SharedUser.sharedID, "");
        if (user_id.equals("") || user_id.equals(null))
            return false;
        else
            return true;
    }
}
