/*
 * Search results screen whose custom action bar shows a fixed title and a back button. Work beyond
 * that goes to SearchResultsPresenter, which is created in onCreate with this activity and told
 * about each resume and pause.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.presenter.SearchResultsPresenter;

public class SearchResultsActivity extends AppCompatActivity {
    ImageView ivBack;
    TextView titleView;
    SearchResultsPresenter presenter;
    SearchResultsActivity activity;

    private static int currentPage = 0;
    private static String[] XMEN;
    private static ViewPager mPager;
    private ArrayList<String> XMENArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        // Only the custom action bar layout shows.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);
        activity = SearchResultsActivity.this;

        // presenter is null on each new activity instance, so it is created here, before onResume
        // calls it.
        if (presenter == null) {
            presenter = new SearchResultsPresenter(activity);
        }

        initUI();
        // init sets the title, so it must follow initUI, which binds titleView.
        init();
    }

    private void init() {
        titleView.setText("نتائج البحث");
    }

    public void initUI() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is told only after the framework's own resume handling. onPause below does
        // the same after super.onPause.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
