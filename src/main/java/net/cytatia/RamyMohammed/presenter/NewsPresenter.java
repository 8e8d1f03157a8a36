/*
 * Loads the news list for the stored user each time the screen resumes, and shows it in a
 * RecyclerView or, when it is empty, a placeholder text. onResume registers on the Otto bus,
 * builds a new spinner and posts a GetNewsEvent carrying the user id from the SharedUser
 * preferences. The SendNewsEvent reply hides the spinner, switches between the list and the
 * placeholder, and installs a new adapter. onPause unregisters and dismisses the spinner, so each
 * onPause must follow an onResume.
 */
package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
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

import net.cytatia.RamyMohammed.GetXEvents.GetNewsEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendNewsEvent;
import net.cytatia.RamyMohammed.adapters.NewsAdapter;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.model.New;
import net.cytatia.RamyMohammed.view.activities.NewsActivity;

public class NewsPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private Throwable error;
    private NewsActivity view;
    RecyclerView newsRecyclerView;
    NewsAdapter newsAdapter;
    int newsCount = 0;
    ProgressDialog progressDialog;
    private Dialog spinner;

    /**
     * onResume replaces this dialog before anything in this class uses it.
     */
    public NewsPresenter(NewsActivity view) {
        this.view = view;
        progressDialog = new ProgressDialog(view);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void onTakeView(NewsActivity view) {
        this.view = view;
        publish();
    }

    private void publish() {

    }

    /**
     * A full reload runs on every resume, so returning to the screen fetches the list again. When
     * no id is stored, an empty string is sent.
     */
    public void onResume() {
        mBus.register(this);
        progressDialog = new ProgressDialog(view);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Connecting");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        spinner = new Dialog(view);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(R.layout.dialogue_progress);
        spinner.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        spinner.setTitle("");
        Display display = view.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Full width and two sixths of the height; a 1920-pixel-tall screen gives (1920 / 6) * 2 =
        // 640 pixels.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#e9be6f"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // The post happens after register above, so a reply delivered at once still finds this
        // subscriber.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mBus.post(new GetNewsEvent(view.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "")));
                spinner.show();
            }
        });
    }

    public void onPause() {
        mBus.unregister(this);
        // The spinner, shown or hidden by a reply, goes with the screen: a reply that comes while
        // paused is not received, and onResume builds a new spinner and asks again.
        spinner.dismiss();
    }


    @Subscribe
    public void onSendNewsEvent(SendNewsEvent event) {
        // An empty list hides the recycler view and shows the tv_no text; the adapter is still set
        // below, over the empty list.
        if (event.getNews().size() == 0) {
            newsRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
            newsRecyclerView.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.VISIBLE);
        } else {
            newsRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
            newsRecyclerView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.INVISIBLE);
        }
        List<New> news = event.getNews();
        for (int i = 0; i < news.size(); i++) {
        }
        // hide, not dismiss: onPause dismisses the dialog.
        spinner.hide();
        newsRecyclerView = (RecyclerView) view.findViewById(R.id.rv_order);
        // A new adapter and layout manager replace the old ones on each reply, so the rows show
        // only the latest list.
        newsAdapter = new NewsAdapter(view, news, view);
        newsRecyclerView.setHasFixedSize(true);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(view));
        newsRecyclerView.setAdapter(newsAdapter);
    }
}
