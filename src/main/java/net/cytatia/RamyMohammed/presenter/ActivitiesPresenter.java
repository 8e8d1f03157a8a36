/*
 * Presenter for the orders screen. In onResume it registers on the shared Otto bus, builds a
 * sized, tinted loading spinner and posts a GetOrderEvent carrying the saved user token. The reply
 * arrives as a SendOrderEvent. onSendOrderEvent then swaps the empty-state text and the list,
 * hides the spinner and binds a fresh OrderAdapter. onPause unregisters, so the calls must stay
 * paired: onResume before any reply, onPause when the screen leaves.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetOrderEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendOrderEvent;
import net.cytatia.RamyMohammed.adapters.OrderAdapter;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.model.MyOrders;
import net.cytatia.RamyMohammed.view.activities.ActivitiesActivity;

public class ActivitiesPresenter {
    /**
     * The bus is a process-wide instance, so this presenter receives events only between register
     * in onResume and unregister in onPause.
     */
    private Bus mBus = OttoBusProvider.getInstance();
    int count = 0;
    private Throwable error;
    private ActivitiesActivity view;
    ProgressDialog progressDialog;

    RecyclerView recyclerView ;
    OrderAdapter adapter;
    private Dialog spinner;


    /**
     * The dialog built here is replaced on every onResume, and the cancelable flag is set only
     * there.
     */
    public ActivitiesPresenter(ActivitiesActivity view) {
        this.view = view;
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void onTakeView(ActivitiesActivity activitiesActivity) {
        this.view = activitiesActivity;
        publish();
    }

    private void publish() {
    }

    public void onResume() {
        // Registration has to come before the request is posted below, or a quick reply could be
        // missed.
        mBus.register(this);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        spinner.setTitle("");
        {
            // The spinner window spans the full screen width and about a third of its height. With
            // a 1920-pixel display, 1920/6 = 320 and 320*2 = 640. Integer division drops the
            // remainder first, so 1000 gives 166*2 = 332.
            Display defaultDisplay = view.getWindowManager().getDefaultDisplay();
            Point outPoint = new Point();
            defaultDisplay.getSize(outPoint);
            int mWidth = outPoint.x;
            int mHeight = outPoint.y;
            spinner.getWindow().setLayout(mWidth, (mHeight / 6) * 2);
        }
        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        // MULTIPLY mixes the fixed colour into the indeterminate drawable. The colour is set on
        // each onResume because the spinner is rebuilt then.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The token is read from private shared preferences. If none has been saved, an
                // empty string is sent and the request is still posted.
                mBus.post(new GetOrderEvent(view.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedUserToken, "")));
                spinner.show();
            }
        });}

    public void onPause() {
        mBus.unregister(this);
        // The spinner, shown or hidden by a reply, goes with the screen: a reply that comes while
        // paused is not received, and onResume builds a new spinner and asks again.
        spinner.dismiss();
    }

    @Subscribe
    public void onSendOrderEvent(SendOrderEvent event) {
        // getOrders() must not be null. An empty list hides the RecyclerView with INVISIBLE,
        // which keeps its layout space, and shows the "no orders" text.
        if (event.getOrders().size() == 0) {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
            recyclerView.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.VISIBLE);
        } else {
            recyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
            recyclerView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.INVISIBLE);
        }
        List<MyOrders> orders = event.getOrders();

        for (int i = 0; i < orders.size(); i++) {
        }
        // hide keeps the spinner object, so onPause can still dismiss it afterwards.
        spinner.hide();
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_order);

        // A new adapter and layout manager are made for every reply, even an empty one. Nothing
        // else in this class holds the orders, so the adapter's list is the only copy.
        adapter = new OrderAdapter(view, orders,view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }


}
