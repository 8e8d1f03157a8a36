/*
 * Listens on the Otto bus for subcategory requests and fetches them by id through the
 * SubCategoriesFromServer singleton. It then posts either the reply or the application's error
 * object back on the bus.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.content.Context;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import net.cytatia.RamyMohammed.GetXEvents.GetSubCategoryEvent;
import net.cytatia.RamyMohammed.SendXEvents.SendSubCategoryEvent;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.SubCategories;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubCategoriesManager {

    private Bus mbus;
    private Context mContext;

    private SubCategoriesFromServer mSubCategories;

    public SubCategoriesManager(Context context,Bus bus) {
        this.mContext = context;
        this.mbus = bus;
        mSubCategories = SubCategoriesFromServer.getInstance();
    }

    /**
     * Runs only while this manager is registered with the bus. The fetch is asynchronous, so the
     * reply event is posted later from the callback.
     */
    @Subscribe
    public void onGetSubCategoryEvent(GetSubCategoryEvent event){
        Callback<SubCategories> cb = new Callback<SubCategories>() {
            @Override
            public void success(SubCategories subCategories, Response response) {
                // The reply is wrapped as it is, so a null body reaches subscribers as a
                // SendSubCategoryEvent whose getSubCategories returns null.
                mbus.post(new SendSubCategoryEvent(subCategories));
            }

            // A failure shows the server's message and posts it as an Error_Ver.
            @Override
            public void failure(RetrofitError retrofitError) {
                Ma3allemApp.getInstance().showError(retrofitError);
                mbus.post(Ma3allemApp.getInstance().getError(retrofitError));
            }
        };
        mSubCategories.getSubCategory(event.id,cb);
    }
}
