/*
 * Shows a YouTube player in a dialog and also holds a MediaPlayer path for the product url.
 * onCreate inflates dialogue_video and starts initializing the YouTube view; success cues a fixed
 * video unless the player was restored, and failure shows the library's recovery dialog or a
 * toast. The MediaPlayer part runs through surface callbacks: surfaceCreated builds and
 * asynchronously prepares a player, onPrepared starts it, and surfaceDestroyed stops and releases
 * it.
 */
package net.cytatia.RamyMohammed.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;


import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Product;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;

public class CamDialoge extends Dialog implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, YouTubePlayer.OnInitializedListener {

    public EditText vw;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    Boolean flag = false;
    private SurfaceHolder _surfaceHolder;
    Product product;
    ProductActivity activity;
    CamDialoge dialog;
    private int mediaMax;
    private int mediaPos;
    private Handler handler = new Handler();
    /**
     * Held once initialization succeeds on a fresh start; a restored player is not stored.
     */
    private YouTubePlayer YPlayer;


    Button resumeButton;
    /**
     * Request code passed to the library's error dialog; the outcome of the recovery comes back to
     * activity's onActivityResult with this code.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final String YoutubeDeveloperKey = "YOUR_YOUTUBE_API_KEY";


    public CamDialoge(Context context, Product product, ProductActivity activity) {
        super(context);
        this.product = product;
        this.activity = activity;
    }

    public interface ClickListener {
        // you can define any parameter as per your requirement
        public void onButtonClick();
    }

    public RegionsDialogue.ClickListener myListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_video);

        // Next, the YouTube view starts initializing with the key and this dialog as listener; the
        // outcome arrives later in onInitializationSuccess or onInitializationFailure.
        dialog = this;

        ((YouTubePlayerView) findViewById(R.id.youtube_view)).initialize(YoutubeDeveloperKey, this);

    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("ret : will start now ");
        mediaPlayer = mp;
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                System.out.println("ret : bufferingooo " + percent);
                // Only a complete buffer hides the app's dialog; any lower percent leaves it up,
                // whether or not playback runs.
                if (percent == 100) {
                    Ma3allemApp.getInstance().hideDialogue();

                }
            }
        });
        mediaPos = mediaPlayer.getCurrentPosition();
        mediaMax = mediaPlayer.getDuration();
        // dialogue_video has no seek bar or play button, so these stay null and are skipped.
        if (seekBar != null) {
            seekBar.setMax(mediaMax);
            seekBar.setProgress(mediaPos);

            handler.postDelayed(moveSeekBarThread, 100);
        }
        Ma3allemApp.getInstance().showDialogue(activity);
        if (resumeButton != null) resumeButton.setBackgroundResource(R.drawable.pause);
        mediaPlayer.start();
        System.out.println("ret : started already ");

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The surface is valid from here, so a new player (the one of an earlier surface was
        // released in surfaceDestroyed) can be given the holder.
        _surfaceHolder = surfaceHolder;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(_surfaceHolder);


        // An exception from setDataSource or prepareAsync is caught with no message, and
        // onPrepared then never runs.
        try {

            System.out.println("ret : created and rtsp2 is : " + product.getUrl());
            mediaPlayer.setDataSource(product.getUrl());
            mediaPlayer.setOnPreparedListener(this);
            // The prepared listener is set before prepareAsync so the event cannot be missed.
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Removing the updater before release keeps a pending tick from querying a released
        // player.
        handler.removeCallbacks(moveSeekBarThread);
        mediaPlayer.stop();
        // The released player stays in the field until the next surfaceCreated replaces it.
        mediaPlayer.release();
    }

    // Updates the seek bar every second while playing
    private Runnable moveSeekBarThread = new Runnable() {

        @Override
        public void run() {

            // Posted only from inside the seekBar check in onPrepared, so this dereference only
            // runs when seekBar is set.
            if (mediaPlayer.isPlaying()) {
                int mediaPos_new = mediaPlayer.getCurrentPosition();
                int mediaMax_new = mediaPlayer.getDuration();
                seekBar.setMax(mediaMax_new);
                seekBar.setProgress(mediaPos_new);
                handler.postDelayed(this, 1000);
            }
        }
    };


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // wasRestored is true when the player was restored. The video is cued only on a fresh
        // start, so a restored player keeps its state. cueVideo loads the video without starting
        // playback.
        if (!wasRestored) {
            YPlayer = player;
            YPlayer.cueVideo("2zNSgSzhBfM");
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable errors, such as an outdated YouTube app, get the library's dialog; other
        // errors get a long toast.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(activity, RECOVERY_DIALOG_REQUEST).show();
        } else {
            String errorMessage = String.format("There was an error initializing the YouTubePlayer", errorReason.toString());
            Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
