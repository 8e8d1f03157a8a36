/*
 * Shows a control-panel screen under a custom action bar. The back arrow returns to the previous
 * screen, and a text view opens a fixed web page in whichever app handles it. onCreate must set
 * the layout and the custom action-bar view before initUI looks up the back button and title. It
 * also must call initUI before init, because init writes into the title view that initUI finds.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;

public class ControlPanelActivity extends AppCompatActivity {
    private static String[] XMEN;
    private static ViewPager mPager;
    TextView controlPanelView;

    ControlPanelActivity activity;
    private static int currentPage = 0;
    ImageView backButton;
    TextView actionBarTitle;
    private ArrayList<String> XMENArray = new ArrayList<String>();
    ArrayList<String> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_panel);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_favorite);

        // The extra is cast to ArrayList<String>. If the launching intent carried no
        // "images_array", getSerializableExtra returns null and so does images.
        images = (ArrayList<String>) getIntent().getSerializableExtra("images_array");

        // initUI must run before init, since init dereferences actionBarTitle, which initUI
        // assigns.
        initUI();
        init();
        initFonts();
        activity = this;

    }


    private void init() {
        actionBarTitle.setText("لوحة التحكم");
    }

    public void initUI() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        controlPanelView = (TextView) findViewById(R.id.tv_control_panel);
        controlPanelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is opened through an ACTION_VIEW intent, so the system picks the app
                // that handles the URI, normally a browser.
                Uri uri = Uri.parse("http://www.control-site.example/cp/index");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the opened page off the back stack once the user leaves it.
                // NEW_DOCUMENT together with MULTIPLE_TASK makes each tap open a separate document
                // task instead of reusing an earlier one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent);
            }
        });


    }

    public void initFonts() {

    }


}
