/*
 * Shows one of eight lanterns, chosen by the "fNum" extra, and each tap on the image toggles
 * between playing and stopped. Playing shows the lit image and loops the asset "<fNum>.mp3";
 * stopped shows the idle image. One MediaPlayer made in onCreate is shared by the tap handler and
 * onBackPressed, and onDestroy releases it. StartApp full-screen ads appear on create and when
 * lantern 3, 4 or 6 is stopped, while AdMob supplies a banner and an interstitial. The first back
 * press stops the sound and shows the interstitial if it has loaded; the second back press leaves.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

import net.cytatia.RamyMohammed.R;

public class FanosActivity extends Activity {

    ImageView fanosImage;
    int fanosNumber;

    /**
     * True while the lit image and sound should be on; every tap flips it before acting.
     */
    boolean playing = false;

    boolean pendingFlag = false;

    MediaPlayer mediaPlayer;

    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    /**
     * Stays 0 until the first back press and is 1 after it; the next press then finishes the
     * activity.
     */
    int backPressCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fanoos);
        // The StartApp SDK is initialized before loadAd shows the first StartApp ad.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        loadAd();
        loadNativeAdmob();
        loadInterAdmob();
        // A single player is reused for every tap; each play goes through reset and a fresh
        // setDataSource. onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        // MainPanelActivity sends values 1 to 8. Any other value matches no branch below and keeps
        // whatever image the layout sets.
        fanosNumber=getIntent().getExtras().getInt("fNum");
        fanosImage=(ImageView) findViewById(R.id.fanoos);

        // Images follow a naming pattern: fanosN2 is the idle picture for lantern N and fanosN1 is
        // the lit one. For example, fNum 3 shows fanos32 here and fanos31 after the first tap.
        if (fanosNumber==1)
        {
            fanosImage.setImageResource(R.drawable.fanos12);
        }
        else if (fanosNumber==2)
        {
            fanosImage.setImageResource(R.drawable.fanos22);
        }
        else if (fanosNumber==3)
        {
            fanosImage.setImageResource(R.drawable.fanos32);
        }
        else if (fanosNumber==4)
        {
            fanosImage.setImageResource(R.drawable.fanos42);
        }
        else if (fanosNumber==5)
        {
            fanosImage.setImageResource(R.drawable.fanos52);
        }
        else if (fanosNumber==6)
        {
            fanosImage.setImageResource(R.drawable.fanos62);
        }
        else if (fanosNumber==7)
        {
            fanosImage.setImageResource(R.drawable.fanos72);
        }
        else if (fanosNumber==8)
        {
            fanosImage.setImageResource(R.drawable.fanos82);
        }
        fanosImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first tap sets playing to true and starts the sound, and the second tap sets
                // it to false and stops it.
                if (playing) {
                    playing = false;
                } else {
                    playing = true;
                }
                if (playing) {
                    if (fanosNumber==1)
                    {
                        fanosImage.setImageResource(R.drawable.fanos11);
                    }
                    else if (fanosNumber==2)
                    {
                        fanosImage.setImageResource(R.drawable.fanos21);
                    }
                    else if (fanosNumber==3)
                    {
                        fanosImage.setImageResource(R.drawable.fanos31);
                    }
                    else if (fanosNumber==4)
                    {
                        fanosImage.setImageResource(R.drawable.fanos41);
                    }
                    else if (fanosNumber==5)
                    {
                        fanosImage.setImageResource(R.drawable.fanos51);
                    }
                    else if (fanosNumber==6)
                    {
                        fanosImage.setImageResource(R.drawable.fanos61);
                    }
                    else if (fanosNumber==7)
                    {
                        fanosImage.setImageResource(R.drawable.fanos71);
                    }
                    else if (fanosNumber==8)
                    {
                        fanosImage.setImageResource(R.drawable.fanos81);
                    }


                    // A player that is currently playing is reset here. After a stop tap or a back
                    // press it has already been reset, and a new one is idle, so setDataSource
                    // below meets an idle player.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.reset();
                    }

                    try {
                        // For fNum 5 this opens "5.mp3" from the app's assets. openFd only works
                        // on assets stored uncompressed; otherwise it throws an IOException, which
                        // is caught below.
                        AssetFileDescriptor descriptor = getApplicationContext()
                                .getAssets().openFd(fanosNumber+".mp3");
                        // Closing the descriptor is done after setDataSource has taken the offset
                        // and length, or has failed.
                        try {
                            mediaPlayer.setDataSource(
                                    descriptor.getFileDescriptor(),
                                    descriptor.getStartOffset(),
                                    descriptor.getLength());
                        } finally {
                            descriptor.close();
                        }
                        // prepare is synchronous, so start runs only after the data is ready.
                        // Looping is set again after the data source is loaded.
                        mediaPlayer.prepare();
                        mediaPlayer.setLooping(true);
                        mediaPlayer.start();
                        mediaPlayer.setVolume(3, 3);

                    } catch (IllegalArgumentException e) {

                        e.printStackTrace();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Stop branch: restores the idle image for the lantern. Lanterns 3, 4 and 6
                    // also show a StartApp full-screen ad at this point.
                    if (fanosNumber==1)
                    {
                        fanosImage.setImageResource(R.drawable.fanos12);
                    }
                    else if (fanosNumber==2)
                    {
                        fanosImage.setImageResource(R.drawable.fanos22);
                    }
                    else if (fanosNumber==3)
                    {
                        fanosImage.setImageResource(R.drawable.fanos32);
                        loadStartApp();
                    }
                    else if (fanosNumber==4)
                    {
                        fanosImage.setImageResource(R.drawable.fanos42);
                        loadStartApp();
                    }
                    else if (fanosNumber==5)
                    {
                        fanosImage.setImageResource(R.drawable.fanos52);
                    }
                    else if (fanosNumber==6)
                    {
                        fanosImage.setImageResource(R.drawable.fanos62);
                        loadStartApp();
                    }
                    else if (fanosNumber==7)
                    {
                        fanosImage.setImageResource(R.drawable.fanos72);
                    }
                    else if (fanosNumber==8)
                    {
                        fanosImage.setImageResource(R.drawable.fanos82);
                    }
                    // reset returns the player to idle, so the next start tap can give it a new
                    // data source.
                    mediaPlayer.reset();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {

        // With the count at 1, the superclass finishes the activity, and onDestroy then releases
        // the player.
        if(backPressCount == 1){
            super.onBackPressed();
        }else{
            if(backPressCount == 0){
                // reset() after stop() leaves the player idle, ready for the next tap.
                mediaPlayer.stop();
                mediaPlayer.reset();
                // Counting before the ad is shown means the next press leaves even when no
                // interstitial had loaded.
                backPressCount++;
               displayInterstitial();
            }
        }
    }

    /**
     * Shows a StartApp full-screen ad right away; it is not a preload.
     */
    public void loadAd() {

        loadStartApp();
    }

    public void displayInterstitial() {

        // isLoaded stays false until the request made in loadInterAdmob completes. A first back
        // press made before then only stops the sound.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Shows the same StartApp full-screen ad as loadStartApp.
     */
    public void loadAirPush() {

        StartAppAd.showAd(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy; it must not be used after this point.
        mediaPlayer.release();
        super.onDestroy();
    }

    public void loadStartApp() {
        StartAppAd.showAd(this);
    }


    public void loadNativeAdmob(){
        //banner Admob Ad

        mAdView = (AdView) findViewById(R.id.adView);

        // The banner from the layout gets a default request. The listener below has empty
        // callbacks, so load results have no effect here.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLoaded() {
            }

        });
    }

    public void loadInterAdmob() {

        // The interstitial is bound to this activity and requested once here; displayInterstitial
        // shows it on the first back press if it is ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Load the interstitial ad.
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLeftApplication() {

            }
            @Override
            public void onAdOpened() {

            }
            @Override
            public void onAdLoaded() {

            }

        });
    }
}
