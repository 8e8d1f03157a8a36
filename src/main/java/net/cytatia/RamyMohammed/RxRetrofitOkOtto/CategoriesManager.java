/*
 * Answers each GetCategoryEvent from the Otto bus by requesting all categories through the
 * CategoriesFromServer singleton, then posts a SendCategoryEvent with the result on the same bus.
 * On failure it shows the error and posts the object from Ma3allemApp.getError instead, so
 * subscribers get a reply either way. The handler runs only while the instance is registered with
 * the bus.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetCategoryEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendCategoryEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesManager {
    private Context mContext;
    private Bus mbus;
    private CategoriesFromServer mCategories;

    public CategoriesManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        // Taking the singleton here means the shared adapter is built, at the latest, when the
        // first manager is created.
        this.mCategories = CategoriesFromServer.getInstance();
    }

    @Subscribe
    public void onGetCategoryEvent(GetCategoryEvent event) {
        Callback<Categories> callback = new Callback<Categories>() {
            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }

            @Override
            public void success(Categories categories, Response response) {
                mbus.post(new SendCategoryEvent(categories));
            }



        };
        mCategories.getCategory(
                callback
        );
    }



}
