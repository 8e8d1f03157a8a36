/*
 * Fetches categories through a Retrofit service built from ICategory, with one lazily created
 * instance sharing a static adapter. The constructor builds that adapter against a fixed endpoint
 * with an OkHttp client and full logging, so every request and response, headers and body
 * included, is logged.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ICategory;
import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class CategoriesFromServer implements ICategory{
    private String URL = urls.URL_BASE ;
    private static  RestAdapter mRestAdapter;
    private static  CategoriesFromServer instance;

    private CategoriesFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint("http://catalog.example")
                .setClient(new OkClient(new OkHttpClient()))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .build();

    }

    public static CategoriesFromServer getInstance() {
        if (instance == null) {
            instance = new CategoriesFromServer();
        }
        return instance;
    }
    @Override
    public void getCategory(Callback<Categories> callback) {
        // Each call creates a new ICategory proxy; the reply reaches callback asynchronously.
        mRestAdapter.create(ICategory.class).getCategory(callback);
    }


}
