/*
 * Sets up the news screen with a custom action bar holding a back icon and a title. It creates its
 * presenter once per activity instance and forwards onResume and onPause to it, each after the
 * framework's own call.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.ContextWrapper;
import net.cytatia.RamyMohammed.presenter.NewsPresenter;

/**
 * News list screen. NewsPresenter fills rv_order (or shows tv_no) and follows this activity's
 * resume/pause.
 */
public class NewsActivity extends AppCompatActivity {
    ImageView backButton;
    TextView actionBarTitle;
    NewsActivity activity;
    NewsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);
        activity = this;
        // A new activity instance starts with presenter null, so this builds one presenter per
        // creation, before any onResume uses it.
        if (presenter == null) {
            presenter = new NewsPresenter(activity);
        }
        // Looks up the bar views; the title text is set afterwards, since it needs actionBarTitle.
        initUI();
        actionBarTitle.setText("الأخبار");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }

    public void initUI() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        // The back icon behaves like the system back key.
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
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }
}
