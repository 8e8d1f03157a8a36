/*
 * Lists the sub-categories of one category and refreshes the cart count shown in the action bar.
 * Building the presenter prepares a progress dialog and immediately requests the list through
 * onTakeView and publish, provided the device is online. Replies arrive at onSendSubCategoryEvent
 * only between the activity's onResume and onPause calls, which register and unregister this
 * object on the shared bus. The dialog appears when the request is posted and disappears once
 * updateUI binds the reply.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetSubCategoryEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendSubCategoryEvent;
import net.cytatia.RamyMohammed.adapters.SubCategoryAdapter;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.SubCategory;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;

/**
 * Presenter for one category's sub-categories. It asks for them by posting on the Otto bus and
 * fills rv_categories when a SendSubCategoryEvent arrives.
 */
public class SubCategoriesPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private SubCategoriesActivity view;
    private String catId;
    SubCategoryAdapter subCategoryAdapter;
    RecyclerView subCategoryRecyclerView;
    /**
     * Shown by makeGetSubCategories and hidden by onSendSubCategoryEvent.
     */
    private Dialog spinner;

    public SubCategoriesPresenter(SubCategoriesActivity view, String catId) {
        this.view = view;
        this.catId = catId;
        spinner = new Dialog(this.view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = this.view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Width is the whole screen; height is a third, computed as (height / 6) * 2 in integer
        // math, so 1920 px gives 320 * 2 = 640 px.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        // MULTIPLY tints the indeterminate progress drawable with the given colour.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#a5c3d3"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // Creating the presenter starts a sub-category request when the device is online.
        onTakeView(this.view);
    }

    /**
     * Each call stores the activity and publishes again, so one more sub-category request goes out
     * when online.
     */
    public void onTakeView(SubCategoriesActivity view) {
        this.view = view;
        publish();
    }

    private void publish() {
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetSubCategories();
        } else {
            // Without a connection the user gets the internet message as a toast and nothing is
            // posted.
            Ma3allemApp.getInstance().makeToast(view.getString(R.string.internet), view);
        }
    }

    public void onResume() {
        // Shows the stored cart count, or an empty string if the key is absent, before registering
        // for replies.
        view.getCountTextView().setText(view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, ""));
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onSendSubCategoryEvent(SendSubCategoryEvent sendSubCategoryEvent) {
        spinner.hide();
        updateUI(sendSubCategoryEvent.getSubCategories().getResult());
    }

    /**
     * Binds a new adapter over the sub-categories of the latest reply.
     */
    public void updateUI(List<SubCategory> subCategoryList) {
        subCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.rv_categories);
        // Every reply gets a fresh adapter, so the list shows only the latest result.
        subCategoryAdapter = new SubCategoryAdapter(view, subCategoryList, view);
        subCategoryRecyclerView.setHasFixedSize(true);
        subCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(view));
        subCategoryRecyclerView.setAdapter(subCategoryAdapter);
    }

    public void makeGetSubCategories() {
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the product request, this event carries only the category id, with no
                // page number.
                mBus.post(new GetSubCategoryEvent(catId));
                spinner.show();
            }
        });
    }
}
