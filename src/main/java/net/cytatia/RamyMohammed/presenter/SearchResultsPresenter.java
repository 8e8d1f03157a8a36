package net.cytatia.RamyMohammed.presenter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.GetXEvents.GetSearchEvent;
import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.OttoBusProvider;
import net.cytatia.RamyMohammed.SendXEvents.SendSearchEvent;
import net.cytatia.RamyMohammed.adapters.SearchAdapter;
import net.cytatia.RamyMohammed.model.Search;
import net.cytatia.RamyMohammed.view.activities.SearchResultsActivity;

/**
 * Presenter for the search results screen. It asks for the results of the search named in the
 * activity's extras (catid, name, city, district, Page) and lists them in rv_search.
 */
public class SearchResultsPresenter {
    private Bus mBus = OttoBusProvider.getInstance();
    private SearchResultsActivity view;
    RecyclerView searchRecyclerView;
    SearchAdapter searchAdapter;
    private Dialog spinner;

    public SearchResultsPresenter(SearchResultsActivity view) {
        this.view = view;
    }

    /**
     * Each resume builds the spinner and posts a new request, so coming back to the screen reloads
     * the list.
     */
    public void onResume() {
        // Registered before the request is posted, so a reply posted straight back still reaches
        // this presenter.
        mBus.register(this);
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

        // Full width and a third of the height, divided first: a 1920 px tall display gives 1920 /
        // 6 * 2 = 640 px.
        spinner.getWindow().setLayout(width, (height / 6) * 2);

        ProgressBar progressBar = (ProgressBar) spinner.findViewById(R.id.progress1);
        progressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor("#e9be6f"), android.graphics.PorterDuff.Mode.MULTIPLY);
        // Extras of the intent that started this screen; a missing key gives null in that place of
        // the event.
        final Bundle extras = view.getIntent().getExtras();
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The search screens send no date, parts or rent filter, so those go empty.
                mBus.post(new GetSearchEvent(extras.getString("catid"), extras.getString("name"),
                        extras.getString("city"), extras.getString("district"), "", "", "",
                        extras.getString("Page")));
                spinner.show();
            }
        });
    }

    /**
     * A reply that arrives while paused is not delivered here; the next onResume posts the request
     * again.
     */
    public void onPause() {
        mBus.unregister(this);
    }

    @Subscribe
    public void onSendSearchEvent(SendSearchEvent sendSearchEvent) {
        List<Search> results = sendSearchEvent.getRests();
        // SearchManager answers "nothing found" with one empty placeholder entry (no id): that is
        // shown as no results.
        if (results.size() == 1 && results.get(0).getId() == null) {
            results = new ArrayList<>();
        }
        searchRecyclerView = (RecyclerView) view.findViewById(R.id.rv_search);
        // Checked after the placeholder has become an empty list, so a placeholder reply also
        // shows tv_no.
        if (results.size() == 0) {
            // INVISIBLE, not GONE, so the list keeps its place in the layout.
            searchRecyclerView.setVisibility(View.INVISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.VISIBLE);
        } else {
            searchRecyclerView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_no).setVisibility(View.INVISIBLE);
        }
        spinner.hide();
        // The adapter is replaced on every reply, even an empty one, so no earlier results stay
        // bound.
        searchAdapter = new SearchAdapter(view, results, view);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(view));
        searchRecyclerView.setAdapter(searchAdapter);
    }
}
