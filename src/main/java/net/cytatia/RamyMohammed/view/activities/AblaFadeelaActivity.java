/*
 * Full-screen player for twenty-two MP3 files bundled as assets. Each numbered button loads its
 * file into one shared MediaPlayer, plays it on a loop and then shows a StartApp ad. A Handler
 * polls the player once a second to move the seek bar, and dragging the bar seeks. One button
 * toggles play and pause, and an ad banner loads when the screen is created. setDefaultRingTone
 * copies an asset to external storage and registers it with MediaStore as the phone's default
 * ringtone. Leaving the screen takes two back presses.
 */
package net.cytatia.RamyMohammed.view.activities;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.cytatia.RamyMohammed.R;

public class AblaFadeelaActivity extends Activity {
    /**
     * The one player shared by every track button, the stop button and the seek bar; onCreate
     * creates it and onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    Button stopButton;
    ImageView backButton;
    boolean started = false;
    /**
     * Created during construction on the main thread, so seekRunnable runs there and may touch the
     * seek bar.
     */
    Handler handler = new Handler();
    Activity activity;
    int playCount = 0;
    /**
     * Back presses swallowed so far; the first press only raises it to 1, and onBackPressed exits
     * once it is 1.
     */
    int backPressCount = 0;
    Button ringtoneButton1;
    Button ringtoneButton2;
    Button ringtoneButton3;
    Button ringtoneButton4;
    Button ringtoneButton5;
    Button ringtoneButton6;
    Button ringtoneButton7;
    Button ringtoneButton8;
    Button ringtoneButton9;
    Button ringtoneButton10;
    Button ringtoneButton11;
    Button ringtoneButton12;
    Button ringtoneButton13;
    Button ringtoneButton14;
    Button ringtoneButton15;
    public boolean playPause;
    Button ringtoneButton16;
    Button ringtoneButton17;
    Button ringtoneButton18;
    Button ringtoneButton19;
    Button ringtoneButton20;
    Button ringtoneButton21;
    Button ringtoneButton22;
    /**
     * Banner found and loaded in onCreate; onResume calls resume on it, so it must be set by then.
     */
    PublisherAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; Android throws if content has
        // already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_ringtone);
        activity = this;
        // Runs after setContentView because it looks up the adView in the inflated layout.
        loadNativeAdmob();
        // onDestroy releases this player.
        mediaPlayer = new MediaPlayer();
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the progress set by seekUpdation comes back
                // with fromUser false, so it does not feed back into seekTo.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts a 1-second polling loop that runs until onDestroy removes the callback.
        seekUpdation();
        stopButton = (Button) findViewById(R.id.stop);
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing also shows an ad and swaps the icon to play; any other state calls start
                // and shows the pause icon.
                if (mediaPlayer.isPlaying()) {
                    loadAd();
                    mediaPlayer.pause();
                    stopButton.setBackgroundResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    stopButton.setBackgroundResource(R.drawable.pause);
                }
            }
        });

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Button n maps to layout id ring(2n) and asset "n.mp3"; for example ringtoneButton5 uses
        // ring10 and plays "5.mp3". Every button starts its track first and then shows the ad.
        ringtoneButton1 = (Button) findViewById(R.id.ring2);
        ringtoneButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("1.mp3");
                loadAd();
            }
        });
        ringtoneButton2 = (Button) findViewById(R.id.ring4);
        ringtoneButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("2.mp3");
                loadAd();
            }
        });
        ringtoneButton3 = (Button) findViewById(R.id.ring6);
        ringtoneButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("3.mp3");
                loadAd();
            }
        });
        ringtoneButton4 = (Button) findViewById(R.id.ring8);
        ringtoneButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("4.mp3");
                loadAd();
            }
        });
        ringtoneButton5 = (Button) findViewById(R.id.ring10);
        ringtoneButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("5.mp3");
                loadAd();
            }
        });
        ringtoneButton6 = (Button) findViewById(R.id.ring12);
        ringtoneButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("6.mp3");
                loadAd();
            }
        });
        ringtoneButton7 = (Button) findViewById(R.id.ring14);
        ringtoneButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("7.mp3");
                loadAd();
            }
        });
        ringtoneButton8 = (Button) findViewById(R.id.ring16);
        ringtoneButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("8.mp3");
                loadAd();
            }
        });
        ringtoneButton9 = (Button) findViewById(R.id.ring18);
        ringtoneButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("9.mp3");
                loadAd();
            }
        });
        ringtoneButton10 = (Button) findViewById(R.id.ring20);
        ringtoneButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("10.mp3");
                loadAd();
            }
        });
        ringtoneButton11 = (Button) findViewById(R.id.ring22);
        ringtoneButton11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("11.mp3");
                loadAd();
            }
        });
        ringtoneButton12 = (Button) findViewById(R.id.ring24);
        ringtoneButton12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("12.mp3");
                loadAd();
            }
        });
        ringtoneButton13 = (Button) findViewById(R.id.ring26);
        ringtoneButton13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("13.mp3");
                loadAd();
            }
        });
        ringtoneButton14 = (Button) findViewById(R.id.ring28);
        ringtoneButton14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("14.mp3");
                loadAd();
            }
        });
        ringtoneButton15 = (Button) findViewById(R.id.ring30);
        ringtoneButton15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("15.mp3");
                loadAd();
            }
        });
        ringtoneButton16 = (Button) findViewById(R.id.ring32);
        ringtoneButton16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("16.mp3");
                loadAd();
            }
        });
        ringtoneButton17 = (Button) findViewById(R.id.ring34);
        ringtoneButton17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("17.mp3");
                loadAd();
            }
        });
        ringtoneButton18 = (Button) findViewById(R.id.ring36);
        ringtoneButton18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("18.mp3");
                loadAd();
            }
        });
        ringtoneButton19 = (Button) findViewById(R.id.ring38);
        ringtoneButton19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("19.mp3");
                loadAd();
            }
        });
        ringtoneButton20 = (Button) findViewById(R.id.ring40);
        ringtoneButton20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("20.mp3");
                loadAd();
            }
        });
        ringtoneButton21 = (Button) findViewById(R.id.ring42);
        ringtoneButton21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("21.mp3");
                loadAd();
            }
        });
        ringtoneButton22 = (Button) findViewById(R.id.ring44);
        ringtoneButton22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio("22.mp3");
                loadAd();
            }
        });

    }

    /**
     * Copies the asset fileName into the Ringtones folder on external storage and removes any
     * MediaStore audio row titled ringName. It then inserts a row marked as ringtone, notification
     * and alarm, and sets that row as the default ringtone.
     */
    public void setDefaultRingTone(String fileName, String ringName) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // here you will reach all your resourced files
        AssetManager assetManager = getAssets();
        PackageManager pm = getApplicationContext().getPackageManager();
        String filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Ringtones";

        //where you file will be copied
        File file = new File(filePath,
                fileName);
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName); //load given file into input stream
        } catch (IOException e) {
            e.printStackTrace();
        }
        //delete old ringtone with same name
        ContentResolver cr = getContentResolver();
        // Removing rows with the same title before inserting keeps repeated calls from leaving
        // several entries under one name.
        cr.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.TITLE + "=?", new String[]{ringName});

        try {
            byte[] buffer = new byte[1024];
            //read given audio file form assets into input stream and
            // then copy to inpuststream to real file in mobile storage
            OutputStream outStream = new FileOutputStream(file);
            // Copies up to 1024 bytes at a time, writing exactly the count read until read returns
            // -1. A 2500-byte asset takes reads of 1024, 1024 and 452 bytes. An IOException here
            // is swallowed, and the row below is still written with whatever length the file has.
            int read = 0;
            read = inputStream.read(buffer);
            while (read != -1) {
                outStream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            outStream.close();
        } catch (IOException e) {
        }

        //now create content value form the file that you have generated
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, ringName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/amr");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, R.string.app_name);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        //creation of uri from absolute path
        Uri ringUri = MediaStore.Audio.Media.getContentUriForPath(file
                .getAbsolutePath());

        //finally insert into database
        Uri uri = cr.insert(ringUri, values);
        // Setting the system ringtone needs the WRITE_SETTINGS permission. Any Throwable,
        // including one from a null uri after a failed insert, is swallowed, so the method always
        // returns normally.
        try {
            //set your perticular ringtone form uri created
            RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(),
                    RingtoneManager.TYPE_RINGTONE, uri);
        } catch (Throwable err) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The pending poll is removed before release so seekRunnable cannot call
        // getCurrentPosition on a released player.
        handler.removeCallbacks(seekRunnable);
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    /**
     * Resets the player first, whatever its state, so that setDataSource starts from idle.
     */
    public void playAudio(String path) {
        // reset returns the player to idle from any state; setDataSource is only allowed from
        // idle.
        mediaPlayer.reset();
        AssetFileDescriptor descriptor;
        try {

            descriptor = getApplicationContext().getAssets().openFd(path);

            // The offset and length pick this asset out of the packed APK file; the descriptor can
            // be closed once the source is set, or has failed.
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            // prepare blocks the UI thread until the asset is decodable; start and getDuration
            // need a prepared player.
            mediaPlayer.prepare();
            // Looping keeps the track repeating until the user pauses or picks another track.
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
            mediaPlayer.setVolume(3, 3);
            // Progress and max are both in milliseconds, so a 30-second track gives a max of 30000
            // and a position of 15000 puts the thumb halfway.
            seekBar.setMax(mediaPlayer.getDuration());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {

        // The counter never goes back to 0, so after the first ignored press every later press
        // stops playback and leaves.
        if (backPressCount == 1) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            super.onBackPressed();
        } else if (backPressCount == 0) {

            backPressCount++;
        }
    }

    @Override
    protected void onResume() {
        adView.resume();
        super.onResume();
    }

    /**
     * Called on every track tap and every pause, so each of those shows a StartApp ad.
     */
    public void loadAd() {
        loadStartApp();
    }

    public void displayInterstitial() {
    }

    /**
     * Reschedules itself every 1000 ms through seekRunnable, even when nothing is playing, until
     * onDestroy.
     */
    public void seekUpdation() {
        // Sets the bar to the current position in milliseconds, matching the max set in playAudio.
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        handler.postDelayed(seekRunnable, 1000);
    }

    /**
     * The field initialiser runs before onCreate, so the Runnable exists when seekUpdation first
     * posts it.
     */
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };

    public void loadStartApp() {
        StartAppAd.showAd(this);
    }

    /**
     * Requests a banner for the layout's adView. Every listener callback is empty, so a failed
     * load does not change the screen.
     */
    public void loadNativeAdmob() {
        adView = (PublisherAdView) findViewById(R.id.adView);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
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
