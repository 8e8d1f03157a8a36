/*
 * Handles each GetCategoryMoreChoiceEvent from the Otto bus by asking
 * CategoriesMoreChoiceFromServer for categories. On success it posts a
 * SendCategoryMoreChoiceEvent; on failure it shows the error and posts Ma3allemApp's error object.
 * The success event type differs from the one CategoriesManager posts, and Otto dispatches by
 * type, so each reply reaches only subscribers of its own event.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetCategoryMoreChoiceEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendCategoryMoreChoiceEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Categories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CategoriesMoreChoiceManager {
    private Context mContext;
    private Bus mbus;
    private CategoriesMoreChoiceFromServer mCategories;

    public CategoriesMoreChoiceManager(Context context, Bus mbus) {
        this.mContext = context;
        this.mbus = mbus;
        // If nothing asked for the singleton earlier, its adapter is built here when the first
        // manager is created.
        this.mCategories = CategoriesMoreChoiceFromServer.getInstance();
    }

    @Subscribe
    public void onGetCategoryMoreChoiceEvent(final GetCategoryMoreChoiceEvent event) {
        Callback<Categories> callback = new Callback<Categories>() {
            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }

            @Override
            public void success(Categories categories, Response response) {
                mbus.post(new SendCategoryMoreChoiceEvent(categories));
            }



        };
        // The event has no fields: the request asks for lang 1 and category 1.
        mCategories.getCategory(
                "1",
                "1",
                callback
        );
    }



}
