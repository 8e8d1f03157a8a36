/*
 * Requests categories by language and category id through a Retrofit service built from
 * ICategoryMoreChoice. A single instance is created lazily, and its constructor builds the static
 * adapter against urls.URL_BASE with an OkHttp client and default logging.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import com.squareup.okhttp.OkHttpClient;

import net.cytatia.RamyMohammed.config.urls;
import net.cytatia.RamyMohammed.interfaces.ICategoryMoreChoice;
import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.http.Field;

public class CategoriesMoreChoiceFromServer implements ICategoryMoreChoice{
    private String URL = urls.URL_BASE ;

    private static  RestAdapter mRestAdapter;
    private static  CategoriesMoreChoiceFromServer instance;

    private CategoriesMoreChoiceFromServer() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(URL)
                .setClient(new OkClient(new OkHttpClient()))
                .build();

    }

    public static CategoriesMoreChoiceFromServer getInstance() {
        if (instance == null) {
            instance = new CategoriesMoreChoiceFromServer();
        }
        return instance;
    }
    @Override
    public void getCategory(@Field("lang")String lang, @Field("catId")String catId, Callback<Categories> callback) {
        mRestAdapter.create(ICategoryMoreChoice.class).getCategory(lang,catId,callback);
    }


}
