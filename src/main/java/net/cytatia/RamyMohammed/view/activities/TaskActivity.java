/*
 * Shows a task screen whose only wired control is a back label that starts HomeActivity. A
 * TaskPresenter is created in onCreate with this activity and receives its resume and pause
 * events.
 */
package net.cytatia.RamyMohammed.view.activities;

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
import net.cytatia.RamyMohammed.presenter.TaskPresenter;

public class TaskActivity extends AppCompatActivity {
    TaskActivity selfActivity;
    TextView actionBarTitle;
    ImageView backImage;
    TextView backText;
    TaskPresenter presenter;
    /**
     * Static, so these values live in the class and not in each instance, and they outlast any
     * single activity.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    private static String[] XMEN;

    private ArrayList<String> XMENArray = new ArrayList<String>();
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        selfActivity = this;
        // onCreate runs before onResume and onPause, so the presenter always exists when they
        // forward to it.
        if (presenter == null) {
            presenter = new TaskPresenter(selfActivity
            );
        }
        initUI();
    }
    private void init() {
    }
    public void initUI(){
        backImage=findViewById(R.id.iv_back);
        actionBarTitle=findViewById(R.id.action_bar_title);
        backText=findViewById(R.id.tv_back);

        // Starts HomeActivity as a new activity on top of this one instead of finishing the
        // current screen.
        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TaskActivity.this
                ,HomeActivity.class));
            }
        });

    }
    public void initFonts(){
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super.onResume so the presenter resumes after the activity.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

}
