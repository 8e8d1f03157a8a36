/*
 * Holds one lazily built RestAdapter with an OkHttp client and full request and response logging.
 * Subcategory lookups by id go to a Retrofit proxy of ISubCategory, which answers through the
 * callback.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ISubCategory;
import net.cytatia.RamyMohammed.model.SubCategories;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class SubCategoriesFromServer implements ISubCategory {

    private static RestAdapter mRestAdapter;
    private static SubCategoriesFromServer instance = null;

    private String URL = urls.URL_BASE;
    /**
     * Built once through getInstance. With the FULL log level, the adapter logs the headers and
     * bodies of every call.
     */
    private SubCategoriesFromServer() {
        mRestAdapter = new RestAdapter.Builder().setEndpoint("http://api.example")
                .setClient(new OkClient(new OkHttpClient())).setLogLevel(RestAdapter.LogLevel.FULL).build();
    }


    public static SubCategoriesFromServer getInstance() {
        if (instance == null) {
            instance = new SubCategoriesFromServer();
        }
        return instance;
    }

    @Override
    public void getSubCategory(String id, Callback<SubCategories> cb) {
        mRestAdapter.create(ISubCategory.class).getSubCategory(id, cb);

    }

}
