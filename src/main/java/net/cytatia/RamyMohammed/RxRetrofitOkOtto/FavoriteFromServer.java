/*
 * Keeps one lazily built instance that reads the application's RestAdapter once and forwards
 * favourite lookups to the IFavorite interface.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IFavorite;
import net.cytatia.RamyMohammed.model.Favorites;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * Client for GET /getFavorites.php on the adapter of Ma3allemApp.
 */
public class FavoriteFromServer implements IFavorite {
    private static  RestAdapter mRestAdapter;
    private static  FavoriteFromServer instance;

    private FavoriteFromServer() {

        mRestAdapter = Ma3allemApp.getRestAdapter();
    }

    public static FavoriteFromServer getInstance() {
        // The first call builds the instance, and later calls reuse it.
        if (instance == null) {
            instance = new FavoriteFromServer();
        }
        return instance;
    }

    @Override
    public void getFavorites(String userId, Callback<Favorites> callback) {
        // Makes a new IFavorite proxy on each call; Retrofit runs the request asynchronously and
        // reports to callback.
        mRestAdapter.create(IFavorite.class).getFavorites(userId, callback);
    }
}
