/*
 * Shows the products of one sub-category in a list and keeps the cart count in the action bar
 * current. The constructor builds a progress dialog and then sends the request at once, through
 * onTakeView and publish, when the device is online. The activity must call onResume and onPause,
 * which register and unregister this object on the shared bus, so a reply reaches
 * onSendProductEvent only while the screen is resumed. The dialog is shown when the request is
 * posted and hidden when updateUI binds the reply.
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

import net.cytatia.RamyMohammed.GetXEvents.GetProductEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendProductEvent;
import net.cytatia.RamyMohammed.adapters.ProductAdapter;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Product;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;

/**
 * Presenter for one sub-category's products. It asks for the first page of products by posting on
 * the Otto bus and fills rv_prodcuts when a SendProductEvent arrives.
 */
public class ProductPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private ProductActivity view;
    private String subCatId;
    // The page asked for: the first page is 1.
    int page_counter = 1;
    ProductAdapter productAdapter;
    RecyclerView productRecyclerView;
    /**
     * Progress dialog shared by makeGetProducts, which shows it, and onSendProductEvent, which
     * hides it.
     */
    private Dialog spinner;

    public ProductPresenter(ProductActivity view, String subCatId) {
        this.view = view;
        this.subCatId = subCatId;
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

        // Full screen width and two sixths of the height, divided first as integers: a 1000 px
        // tall screen gives 166 * 2 = 332 px.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#a5c3d3"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // Creating the presenter starts a product request when the device is online.
        onTakeView(this.view);
    }

    /**
     * Takes a new activity reference and sends another request, so every call posts one more
     * GetProductEvent when online.
     */
    public void onTakeView(ProductActivity view) {
        this.view = view;
        publish();
    }

    private void publish() {
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetProducts();
        } else {
            // Offline, only a toast is shown: no event is posted and the dialog stays hidden.
            Ma3allemApp.getInstance().makeToast(view.getString(R.string.internet), view);
        }
    }

    public void onResume() {
        // The cart count is read from the cart preferences on each resume; an empty string is
        // shown when none is stored.
        view.getCountTextView().setText(view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, ""));
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onSendProductEvent(SendProductEvent sendProductEvent) {
        spinner.hide();
        updateUI(sendProductEvent.getProducts().getResult());
    }

    /**
     * Binds a new adapter over the products of the latest reply.
     */
    public void updateUI(List<Product> productList) {
        productRecyclerView = (RecyclerView) view.findViewById(R.id.rv_prodcuts);
        // A new adapter per reply replaces the previous rows instead of adding to them.
        productAdapter = new ProductAdapter(view, productList, view);
        productRecyclerView.setHasFixedSize(true);
        productRecyclerView.setLayoutManager(new LinearLayoutManager(view));
        productRecyclerView.setAdapter(productAdapter);
    }

    public void makeGetProducts() {
        // Posting and showing the dialog run on the UI thread, whatever thread calls this.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetProductEvent(subCatId, page_counter));
                spinner.show();
            }
        });
    }
}
