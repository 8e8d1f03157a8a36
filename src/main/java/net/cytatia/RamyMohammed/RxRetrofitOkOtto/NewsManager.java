/*
 * Turns a GetNewsEvent into a news request through the shared NewsFromServer client, and posts the
 * list unwrapped from the News reply as a SendNewsEvent.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetNewsEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendNewsEvent;
import net.cytatia.RamyMohammed.model.News;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * This Otto subscriber answers GetNewsEvent with SendNewsEvent, carrying the list of GET
 * /news_mobiles/{id}.
 */
public class NewsManager {
    private Context mContext;
    private Bus mbus;
    private NewsFromServer mClient;

    public NewsManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        this.mClient = NewsFromServer.getInstance();
    }

    /**
     * Otto calls this for each GetNewsEvent once the manager is registered; the id goes out
     * unchanged as the path key.
     */
    @Subscribe
    public void onGetNewsEvent(GetNewsEvent event) {
        Callback<News> callback = new Callback<News>() {
            @Override
            public void success(News news, Response response) {
                // Only the list from getResult travels on the bus.
                mbus.post(new SendNewsEvent(news.getResult()));
            }

            // A failed request posts nothing, so no SendNewsEvent follows it.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        };
        mClient.getNews(event.id, callback);
    }
}
