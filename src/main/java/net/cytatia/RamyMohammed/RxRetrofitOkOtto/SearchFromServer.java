/*
 * Wraps a lazily created RestAdapter pointed at urls.URL_BASE with an OkHttp client. Search
 * queries, with their filters and page number, go to a Retrofit proxy of ISearch, which delivers
 * the reply to the given callback.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ISearch;
import net.cytatia.RamyMohammed.model.Searches;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class SearchFromServer implements ISearch {

    private static RestAdapter mRestAdapter;
    private static SearchFromServer instance = null;


    private String URL = urls.URL_BASE; 
    /**
     * Only getInstance can call this private constructor, so the static adapter is built once per
     * singleton.
     */
    private SearchFromServer(){
        mRestAdapter = new RestAdapter.Builder().setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient())).build();
    }

    public static SearchFromServer getInstance() {
        if (instance == null) {
            instance = new SearchFromServer();
        }
        return instance;
    }

    @Override
    public void getSearches(String catid, String name, String city, String district, String date, String parts, String rent, String page, Callback<Searches> callback) {
        mRestAdapter.create(ISearch.class).getSearches(catid, name ,city , district, date ,parts, rent, page,callback);
    }
}
