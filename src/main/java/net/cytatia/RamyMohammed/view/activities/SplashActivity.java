package net.cytatia.RamyMohammed.view.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

import net.cytatia.RamyMohammed.R;

/**
 * Launch screen: after a fixed two-second delay it always opens the categories screen and closes.
 */
public class SplashActivity extends AppCompatActivity {
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // The SDK is started with the literal id string as written.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID");
        StartAppAd.disableSplash();

        // Timer runs its task on a background thread; startActivity is called from there, and
        // onDestroy cancels the task if the splash is closed early.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                String id = sharedPreferences.getString("id", "");
                // id is never null since the default is "", so only the empty check matters; every
                // branch below starts the same activity, and then the splash finishes.
                if (id.equals("") || id.equals(null)) {
                    SharedPreferences sharedPreferences2 = getSharedPreferences("skip", Context.MODE_PRIVATE);
                    String skip = sharedPreferences2.getString("skip", "");
                    if (skip.equals("1"))
                        startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
                    else
                        startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
                } else {
                    startActivity(new Intent(getApplicationContext(), CategoriesActivity.class));
                }
                finish();

            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * True while a network is connected or connecting; false when no active network exists.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
