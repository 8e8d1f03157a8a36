/*
 * Turns a GetFavoriteEvent on the bus into a favourites request through the shared
 * FavoriteFromServer client, and on success posts the unwrapped list back on the same bus as a
 * SendFavoriteEvent.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetFavoriteEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendFavoriteEvent;
import net.cytatia.RamyMohammed.model.Favorites;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Otto subscriber answers GetFavoriteEvent with SendFavoriteEvent, carrying the list of GET
 * /getFavorites.php.
 */
public class FavoriteManager {
    private Context mContext;
    private Bus mbus;
    private FavoriteFromServer mClient;

    public FavoriteManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        this.mClient = FavoriteFromServer.getInstance();
    }

    /**
     * Otto calls this for each GetFavoriteEvent once the manager is registered on the bus; the
     * request runs asynchronously, so the reply arrives later as a separate post.
     */
    @Subscribe
    public void onGetFavoriteEvent(GetFavoriteEvent event) {
        Callback<Favorites> callback = new Callback<Favorites>() {
            @Override
            public void success(Favorites favorites, Response response) {
                mbus.post(new SendFavoriteEvent(favorites.getFavorites()));
            }

            // A failed request posts nothing, so no SendFavoriteEvent follows it.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mClient.getFavorites(event.userId, callback);
    }
}
