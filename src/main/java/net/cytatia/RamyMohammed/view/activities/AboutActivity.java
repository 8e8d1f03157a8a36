/*
 * Shows the about screen with a translucent status bar and reads an "images_array" list from the
 * starting intent. Tapping the back label starts HomeActivity. The base context is swapped for the
 * one ContextWrapper.wrap returns before any resources load.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.ContextWrapper;

public class AboutActivity extends AppCompatActivity {
    ArrayList<String> images;
    ImageView backButton;
    TextView actionBarTitle;
    TextView backLabel;

    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;
    private ArrayList<String> XMENArray = new ArrayList<String>();

    AboutActivity activity;

    /**
     * RequiresApi only informs lint checks; it does not stop this method from running on older
     * devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The cast is unchecked, and the list is null when the intent has no images_array extra.
        images = (ArrayList<String>)
                getIntent().getSerializableExtra("images_array");
        this.initUI();
        init();
        initFonts();
        activity = this;
    }

    private void init() {
    }


    /**
     * Only the back label gets a click handler. It starts a new HomeActivity instead of finishing,
     * so this screen stays on the back stack.
     */
    public void initUI() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        backLabel = (TextView) findViewById(R.id.tv_back);
        backLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

    }

    public void initFonts() {
    }

    /**
     * Whatever ContextWrapper.wrap returns becomes the base context that every resource and string
     * lookup in this activity goes through.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ContextWrapper.wrap(newBase));
    }


}
