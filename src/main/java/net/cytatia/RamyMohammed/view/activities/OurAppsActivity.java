/*
 * Fetches the list of apps from the server with Retrofit and shows it in a vertical RecyclerView
 * under a custom action bar. onCreate sets the layout and action bar, creates the presenter, binds
 * views, and then starts the request. The callback later either builds a new adapter from the
 * response's result list or shows a toast. onResume and onPause are passed on to the presenter
 * after the superclass call.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.adapters.OurAppsAdapter;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IOurApps;
import net.cytatia.RamyMohammed.model.OurAppMain;
import net.cytatia.RamyMohammed.presenter.OurAppsPresenter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the apps loaded from the server in a vertical list, inside a custom action bar, and the
 * user's favourites through OurAppsPresenter.
 */
public class OurAppsActivity extends AppCompatActivity {

    /**
     * The activity is kept in a field so that anonymous listeners and callbacks can pass the
     * activity itself instead of the inner class.
     */
    OurAppsActivity activity;

    ImageView backButton;
    TextView titleView;
    private static String[] XMEN;
    private static ViewPager mPager;
    private static int currentPage = 0;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    RecyclerView appsRecycler;
    OurAppsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_ourapps_list);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);

        activity = this;
        presenter = new OurAppsPresenter(activity);

        // initUI must run before init, which writes to titleView. getOurApps comes after init, so
        // appsRecycler exists when the success callback sets its adapter.
        initUI();

        init();

        getOurApps();


    }


    private void init() {
        titleView.setText(R.string.our_apps);

        appsRecycler = (RecyclerView) findViewById(R.id.rv_ourapps);
        appsRecycler.setLayoutManager(new LinearLayoutManager(Ma3allemApp.getInstance().getContext()));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resources and the layout inflated there come
        // from the wrapped context.
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initUI() {

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

    }

    @Override
    protected void onResume() {


        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    public void getOurApps() {

        // Retrofit 1 on Android delivers success and failure on the main thread, which lets both
        // callbacks touch views directly.
        Ma3allemApp.getInstance().getRestCartAdapter().create(IOurApps.class).getOurApps(new Callback<OurAppMain>() {
            @Override
            public void success(OurAppMain ourAppMain, Response response) {
                updateOurAppsRecycler(ourAppMain);
            }

            // A failed fetch leaves the list empty and says so.
            @Override
            public void failure(RetrofitError error) {
                Ma3allemApp.getInstance().makeToast("حدث خطأ, حاول في وقت اخر!", activity);
            }
        });
    }

    public void updateOurAppsRecycler(OurAppMain ourAppMain) {

        // Each successful response builds a new adapter over getResult(), which replaces whatever
        // list was shown before.
        OurAppsAdapter ourAppsAdapter = new OurAppsAdapter(Ma3allemApp.getInstance().getContext(), ourAppMain.getResult(),activity);
        appsRecycler.setAdapter(ourAppsAdapter);
        ourAppsAdapter.notifyDataSetChanged();


    }
}
