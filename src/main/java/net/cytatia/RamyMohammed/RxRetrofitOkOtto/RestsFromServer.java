/*
 * Keeps one lazily built client on the application's RestAdapter and forwards each home-tab
 * lookup, keyed by sub-category id, to IRest.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IRest;
import net.cytatia.RamyMohammed.model.Rests;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * Client for the home-tab lists (GET /subcategories/{id}) on the adapter of Ma3allemApp.
 */
public class RestsFromServer implements IRest {
    private static  RestAdapter mRestAdapter;
    private static  RestsFromServer instance;

    private RestsFromServer() {

        mRestAdapter = Ma3allemApp.getRestAdapter();
    }

    public static RestsFromServer getInstance() {
        // Built once, on the first call.
        if (instance == null) {
            instance = new RestsFromServer();
        }
        return instance;
    }

    @Override
    public void getRests(String id, Callback<Rests> callback) {
        // Every tab uses this one call, with only the id differing; the request answers
        // asynchronously through callback.
        mRestAdapter.create(IRest.class).getRests(id, callback);
    }
}
