/*
 * Turns search requests from the Otto bus into server calls through the SearchFromServer singleton
 * and posts the outcome on the same bus. A reply with results becomes a SendSearchEvent, and a
 * null or empty reply becomes a SendSearchEvent holding one blank entry. A failure is shown and
 * posted as the application's error object.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetSearchEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendSearchEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Search;
import net.cytatia.RamyMohammed.model.Searches;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchManager {

    private Bus mbus;
    private Context mContext;

    private SearchFromServer mSearchClient;

    public SearchManager(Context context,Bus bus) {
        this.mContext = context;
        this.mbus = bus;
        mSearchClient  = SearchFromServer.getInstance();
    }

    /**
     * Otto calls this only while the manager is registered on the bus. The request runs
     * asynchronously, so the method returns at once and the callback posts the result later.
     */
    @Subscribe
    public void onGetSearchEvent(GetSearchEvent event) {

        Callback<Searches> callback = new Callback<Searches>() {
            @Override
            public void success(Searches searches, Response response) {
                // Example: a reply whose list holds 0 items takes the else branch, so subscribers
                // get a list of size 1 rather than an empty one.
                if( searches != null && searches.getRests().size() != 0){
                    mbus.post(new SendSearchEvent(searches));
                } else{
                    // no results: post a single empty placeholder entry
                    Search placeholder = new Search();
                    Searches noResults = new Searches();
                    List<Search> placeholders = new ArrayList<Search>();
                    placeholders.add(placeholder);
                    noResults.setRests(placeholders);
                    mbus.post(new SendSearchEvent(noResults));
                }
            }

            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }
        };
        mSearchClient.getSearches(event.catid , event.name ,event.city , event.district ,event.date, event.parts, event.rent , event.Page,callback);
    }
}
