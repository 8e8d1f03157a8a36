/*
 * A list screen with a custom action bar whose title is the "activities" string. An
 * ActivitiesPresenter is created with the activity, and the activity's onResume and onPause are
 * passed on to it. The back arrow behaves like the system back button. The base context is
 * replaced by the one ContextWrapper.wrap returns.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.presenter.ActivitiesPresenter;

public class ActivitiesActivity extends AppCompatActivity {
    ImageView backButton;
    TextView actionBarTitle;

    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    ActivitiesActivity activity;
    ActivitiesPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // DISPLAY_SHOW_CUSTOM replaces the standard title and home options with the custom view
        // alone. The action_bar_title and iv_back views come from that custom layout.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);
        activity=this;
        // A new activity instance starts with a null field, so a fresh presenter is built here. It
        // gets the activity before initUI has looked up any views.
        if(presenter == null) {
            presenter = new ActivitiesPresenter(activity);
        }
        // initUI must come before init, which sets text on the title view that initUI looks up.
        initUI();
        init();
    }

    private void init() {
        actionBarTitle.setText(R.string.activities);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }


    public void initUI() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // super runs first, then the presenter, so the presenter sees a resumed activity.
        presenter.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume so every presenter.onResume has a matching presenter.onPause.
        presenter.onPause();
    }
}
