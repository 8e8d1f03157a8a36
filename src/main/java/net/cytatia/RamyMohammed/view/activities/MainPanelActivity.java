/*
 * A full-screen menu of eight buttons. Each button opens FanosActivity with an "fNum" of 1 to 8,
 * which picks the lantern shown there. All listeners write a fresh intent into the shared
 * launchIntent field before starting it. loadAd, called in onCreate, has an empty body, and
 * loadAirPush shows a StartApp full-screen ad.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import net.cytatia.RamyMohammed.R;

public class MainPanelActivity extends Activity {

    Button fanosButton1,fanosButton2,fanosButton3,fanosButton4,fanosButton5,fanosButton6,fanosButton7,fanosButton8;
    public Intent intent;
    private InterstitialAd interstitial;
    Intent launchIntent;
    boolean hasAdShown=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_panel);

        loadAd();
        fanosButton1 = (Button) findViewById(R.id.fanoos1);
        fanosButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The application context only supplies the package for the component name.
                // startActivity is called on this activity, so no new-task flag is needed.
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",1);
                // setFlags replaces any earlier flags and returns the same intent. With CLEAR_TOP,
                // if a FanosActivity is already in this task, the activities above it are closed
                // before the intent is delivered.
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }

        });

        // Buttons 2 to 8 repeat button 1's listener. Layout button fanoosN sends fNum N, so button
        // 5 opens lantern 5 and its "5.mp3".
        fanosButton2 = (Button) findViewById(R.id.fanoos2);
        fanosButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",2);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }

        });
        fanosButton3 = (Button) findViewById(R.id.fanoos3);
        fanosButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",3);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }

        });

        fanosButton4 = (Button) findViewById(R.id.fanoos4);
        fanosButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",4);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }

        });

        fanosButton5 = (Button) findViewById(R.id.fanoos5);
        fanosButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",5);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

        });

        fanosButton6 = (Button) findViewById(R.id.fanoos6);
        fanosButton6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",6);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

        });

        fanosButton7 = (Button) findViewById(R.id.fanoos7);
        fanosButton7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",7);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

        });

        fanosButton8 = (Button) findViewById(R.id.fanoos8);
        fanosButton8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                launchIntent = new Intent(getApplicationContext(), FanosActivity.class);
                launchIntent.putExtra("fNum",8);
                startActivity(launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            }

        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Shows the interstitial only when it reports that it has finished loading.
     */
    public void displayInterstitial() {

        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
   }

    public void loadAd() {

    }

    public void loadAirPush() {

        StartAppAd.showAd(this);
    }

}
