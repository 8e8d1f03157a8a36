/*
 * Shows the images from the "images_array" intent extra as a horizontal strip, through
 * ImagesMasterDetailsAdapter, under a back-style custom action bar with a fixed Arabic title.
 * initUI builds the adapter from images and activity, so onCreate must assign both before calling
 * it.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.adapters.ImagesMasterDetailsAdapter;

public class PhotoActivityActivity extends AppCompatActivity {

    TextView titleView;
    PhotoActivityActivity activity;
    private ListView lv_regions;
    ImageView backButton;
    RecyclerView recyclerView;
    ImagesMasterDetailsAdapter adapter;
    /**
     * The empty list is replaced in onCreate by the intent extra, which is null if the launcher
     * put none.
     */
    List<String>images= new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference reads as an empty string and takes the else branch; both branches
        // inflate activity_photos.
        SharedPreferences prefs = this.getSharedPreferences("lang", MODE_PRIVATE);
        String language = prefs.getString("lang", "");
        if (language.equals("arabic")) {
            setContentView(R.layout.activity_photos);
        } else {
            setContentView(R.layout.activity_photos);
        }

        activity = this;

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_back);

        images = (ArrayList<String>) getIntent().getSerializableExtra("images_array");
        initUI();

        titleView.setText("معرض الصور");

    }




    public void initUI() {

        titleView = (TextView) findViewById(R.id.action_bar_title);


        backButton = (ImageView) findViewById(R.id.iv_back);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view_ad);
        // The adapter receives the list read from the intent, the application context and this
        // activity.
        adapter = new ImagesMasterDetailsAdapter(images, getApplicationContext(),activity);
        // The list scrolls horizontally, left to right, because reverseLayout is false.
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(PhotoActivityActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {

        super.onResume();
    }


}
