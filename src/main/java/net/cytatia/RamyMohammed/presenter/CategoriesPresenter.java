/*
 * Fetches the category list over an Otto event bus and shows it in a RecyclerView on the
 * categories screen, with a spinner dialog shown while waiting. The constructor builds the
 * spinner. It then starts the first request through onTakeView and publish: it posts a
 * GetCategoryEvent if the app reports being online and otherwise shows a toast. The
 * SendCategoryEvent reply reaches this object only while it is registered, between onResume and
 * onPause. The reply hides the spinner and passes the list to updateUI, which appends the items to
 * the shared categories list and installs a new adapter. setLatLng separately stores a one-time
 * location fix in latitude and longitude.
 */
package net.cytatia.RamyMohammed.presenter;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetCategoryEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendCategoryEvent;
import net.cytatia.RamyMohammed.adapters.CategoryAdapter;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Categories;
import net.cytatia.RamyMohammed.model.Category;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;

public class CategoriesPresenter {
    /**
     * Set only by the listener in setLatLng, and set to -1, -1 when a fix reports a latitude of
     * exactly 0.
     */
    double latitude, longitude;
    private Bus mBus = OttoBusProvider.getInstance();
    private Throwable error;
    private boolean loading_near = true;
    private CategoriesActivity view;
    private ProgressBar bar;
    ProgressDialog progressDialog;
    CategoryAdapter categoryAdapter;
    RecyclerView categoryRecyclerView;
    /**
     * Holds every category received since the last clearCats. updateUI appends to it, clearCats
     * empties it, and each adapter built here is given this same list object.
     */
    List<Category> categories = new ArrayList<>();
    private Dialog spinner;
    int requestCount = 0;
    LinearLayoutManager layoutManager;
    CustomTextView tabLabel;

    public CategoriesPresenter(CategoriesActivity view) {
        this.view = view;
        progressDialog = new ProgressDialog(this.view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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

        // The spinner gets the full screen width and two sixths of the height, using integer
        // division; a 1920-pixel-tall screen gives (1920 / 6) * 2 = 640 pixels.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        // MULTIPLY scales the drawable's own colors by the given color rather than replacing them.
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#a5c3d3"), android.graphics.PorterDuff.Mode.MULTIPLY);
        tabLabel = (CustomTextView) this.view.findViewById(R.id.tab);
        onTakeView(this.view);
    }

    public void onTakeView(CategoriesActivity view) {
        this.view = view;
        publish();
    }

    /**
     * With no connection it makes no request and only shows the toast.
     */
    private void publish() {
        if (Ma3allemApp.getInstance().isOnline()) {
            makeGetCategories();
        } else {
            Ma3allemApp.getInstance().makeToast(view.getString(R.string.internet), view);
        }
    }

    /**
     * The cart count shows as empty text when none is stored. Each onPause must follow an
     * onResume, because Otto throws when asked to unregister an object that is not registered.
     */
    public void onResume() {
        view.getCountTextView().setText(view.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, ""));
        mBus.register(this);
    }

    public void onPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onSendCategoryEvent(SendCategoryEvent event) {
        bar = (ProgressBar) view.findViewById(R.id.progressBar_cat);
        Categories catResult = event.getCategories();
        // hide keeps the dialog, so the next makeGetCategories can show the same spinner again.
        spinner.hide();
        bar.setVisibility(View.INVISIBLE);
        List<Category> categoryList = catResult.getResult();
        updateUI(categoryList);
    }

    /**
     * Appends rather than replaces, then builds a new layout manager and adapter over the whole
     * list on each call. If clearCats ran before the request, a reply of 5 items leaves exactly 5
     * rows.
     */
    public void updateUI(List<Category> categoryList) {
        categoryRecyclerView = (RecyclerView) view.findViewById(R.id.rv_categories);
        if (requestCount == 0 && categories.size() > 0)
            categoryRecyclerView.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            categories.add(categoryList.get(i));
        }
        layoutManager = new LinearLayoutManager(view);
        // When exactly one request has been counted, the current child views are dropped before
        // the new adapter is set.
        if (requestCount == 1)
            categoryRecyclerView.removeAllViews();
        categoryAdapter = new CategoryAdapter(view, categories, view);
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setLayoutManager(layoutManager);
        categoryRecyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Once an earlier reply has looked up the recycler view, it first empties the list and the
     * visible rows so the next reply starts from nothing. It then posts the request and shows the
     * spinner on the UI thread.
     */
    public void makeGetCategories() {

        System.out.println("ret now request categories");
        if (categoryRecyclerView != null)
            clearCats();
        // This counts every request. updateUI compares it against 0 and 1.
        requestCount++;
        bar = (ProgressBar) view.findViewById(R.id.progressBar_cat);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Dialog.show must run on the main thread; runOnUiThread runs the block at once when
        // already there and queues it otherwise.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBus.post(new GetCategoryEvent());
                spinner.show();
            }
        });

    }

    /**
     * Asks for one location fix using coarse, low-power criteria. Without the permission it only
     * asks for it (requestPermissions returns without waiting for the user's answer) and requests
     * no update this time.
     */
    public void setLatLng() {
        if (ContextCompat.checkSelfPermission(view,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(view,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }
        LocationListener listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // Only a latitude of exactly 0 is taken as no fix, and both values become -1; a
                // longitude of 0 with a nonzero latitude is kept.
                if (latitude == 0) {
                    latitude = -1;
                    longitude = -1;
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
                Log.d("Status Changed", String.valueOf(status));
            }

            @Override
            public void onProviderEnabled(String provider) {
                Log.d("Provider Enabled", provider);
            }

            @Override
            public void onProviderDisabled(String provider) {
                Log.d("Provider Disabled", provider);
            }
        };
        Criteria locationCriteria = new Criteria();
        locationCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
        locationCriteria.setPowerRequirement(Criteria.POWER_LOW);
        locationCriteria.setAltitudeRequired(false);
        locationCriteria.setBearingRequired(false);
        locationCriteria.setSpeedRequired(false);
        locationCriteria.setCostAllowed(true);
        // A high horizontal accuracy would turn the coarse accuracy above into a fine one.
        locationCriteria.setHorizontalAccuracy(Criteria.ACCURACY_LOW);
        locationCriteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);
        LocationManager mlocManager = (LocationManager) Ma3allemApp.context.getSystemService(Context.LOCATION_SERVICE);
        // A null Looper delivers the callback on the calling thread's looper, so this must be
        // called from a thread that has one, such as the main thread.
        mlocManager.requestSingleUpdate(locationCriteria, listener, null);
    }

    /**
     * Removes from the front of the list as many items as it held on entry, then sets a new
     * adapter over the now empty list so no rows show. Whenever the list is non-empty,
     * categoryRecyclerView must already be set.
     */
    public void clearCats() {
        int old = categories.size();
        if (old > 0) {
            for (int i = 0; i < old; i++) {
                categories.remove(0);
            }
            layoutManager = new LinearLayoutManager(view);
            categoryAdapter = new CategoryAdapter(view, categories, view);
            categoryRecyclerView.setHasFixedSize(true);
            categoryRecyclerView.setLayoutManager(layoutManager);
            categoryRecyclerView.setAdapter(categoryAdapter);
        }
    }

}
