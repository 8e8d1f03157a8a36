/*
 * Plays the product's media url in a dialog with MediaPlayer, drawing video onto a SurfaceView,
 * with the product image and title, a seek bar, a play/pause button and a banner ad. onCreate
 * builds the views, registers the dialog as surface callback and makes a player. surfaceCreated
 * attaches the player, sets the url and prepares it asynchronously. onPrepared sizes the seek bar,
 * starts playback and the updater, and calls showDialogue, which the buffering listener undoes
 * with hideDialogue. surfaceDestroyed stops the updater and releases the player.
 */
package net.cytatia.RamyMohammed.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.youtube.player.YouTubePlayer;
import com.squareup.picasso.Picasso;


import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Product;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;

public class AudioDialoge extends Dialog implements MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    public EditText vw;
    MediaPlayer mediaPlayer;
    SeekBar seekBar;
    Boolean flag = false;
    private SurfaceHolder _surfaceHolder;
    Product product;
    ProductActivity activity;
    AudioDialoge dialog;
    /**
     * Duration and position in milliseconds, as MediaPlayer reports them; the seek bar uses the
     * same unit, so its progress can go straight to seekTo.
     */
    private int mediaMax;
    private int mediaPos;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * dialog; moveSeekBarThread runs there and touches views.
     */
    private Handler handler = new Handler();
    private YouTubePlayer YPlayer;
    ImageView audioImage;
    CustomTextView titleView;
    SurfaceView surfaceView;
    ImageView cancelImage;
    Button resumeButton;
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private static final String YoutubeDeveloperKey = "YOUR_YOUTUBE_API_KEY";
    private PublisherAdView mPublisherAdView;



    public AudioDialoge(Context context, Product product, ProductActivity activity) {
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
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_audio);

        dialog = this;

        loadBannerAdmob();
        audioImage = (ImageView) findViewById(R.id.iv_audio);
        titleView = (CustomTextView) findViewById(R.id.tv_title);
        cancelImage = (ImageView) findViewById(R.id.iv_cancel);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        _surfaceHolder = surfaceView.getHolder();
        _surfaceHolder.addCallback(this);
        // The surface buffer stays 320 by 240 whatever the view's size, and the view scales it to
        // fit.
        _surfaceHolder.setFixedSize(320, 240);
        mediaPlayer = new MediaPlayer();
        seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from moveSeekBarThread arrive with fromUser false, so only
                // drags seek. Progress is a time: with a max of 180000, dragging to the middle
                // gives 90000 and seeks to 1:30.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }
        });
        // reset puts the new player in its idle state, ready for setDataSource in surfaceCreated.
        mediaPlayer.setDisplay(null);
        mediaPlayer.reset();

        resumeButton = (Button) findViewById(R.id.resume);
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pausing lets moveSeekBarThread stop on its next tick. Resuming must post it
                // again; removing it first keeps a single update loop, so quick taps don't double
                // the ticks.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    resumeButton.setBackgroundResource(R.drawable.play);
                } else {
                    mediaPlayer.start();
                    handler.removeCallbacks(moveSeekBarThread);
                    handler.post(moveSeekBarThread);
                    resumeButton.setBackgroundResource(R.drawable.pause);
                }
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide keeps the dialog object, so showing it again does not run onCreate again;
                // surfaceCreated makes the player anew.
                dialog.hide();
            }
        });

    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("ret : will start now ");
        mediaPlayer = mp;
        // Hides what showDialogue showed once more than 1 percent is buffered while playing; both
        // branches do this. At 0 or 1 percent, or when paused, the app's dialog stays up.
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                System.out.println("ret : bufferingooo " + percent);
                if (percent == 100 && mediaPlayer.isPlaying()) {
                    Ma3allemApp.getInstance().hideDialogue();
                } else if (percent>1 &&  mediaPlayer.isPlaying()){
                    Ma3allemApp.getInstance().hideDialogue();
                }
            }
        });
        mediaPos = mediaPlayer.getCurrentPosition();
        mediaMax = mediaPlayer.getDuration();
        seekBar.setMax(mediaMax);
        seekBar.setProgress(mediaPos);

        // The first tick comes 100 ms from now, after start below has run; later ticks come every
        // second.
        handler.postDelayed(moveSeekBarThread, 100);
        resumeButton.setBackgroundResource(R.drawable.pause);
        mediaPlayer.start();
        Ma3allemApp.getInstance().showDialogue(activity);
        System.out.println("ret : started already ");

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The player of an earlier surface was released in surfaceDestroyed.
        if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
        mediaPlayer.setDisplay(_surfaceHolder);

        Picasso.with(activity).load(product.getProductImgUrl()).into(audioImage);

        titleView.setText(product.getTitle());

        try {

            System.out.println("ret : created and rtsp2 is : " + product.getUrl());
            // A url that can't be opened or played is told as content that isn't there. onPrepared
            // then never runs, and the seek bar keeps its default range.
            mediaPlayer.setDataSource(product.getUrl());
            // Both listeners are set before prepareAsync, so neither the prepared event nor an
            // error can arrive unhandled.
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error handled, so MediaPlayer does not go on to
                    // call an OnCompletionListener.
                    Ma3allemApp.getInstance().makeToast("غير متوفر!", activity);
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            Ma3allemApp.getInstance().makeToast("غير متوفر!", activity);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The updater is removed first: after release and the null below, a pending tick would
        // call isPlaying on null.
        handler.removeCallbacks(moveSeekBarThread);
        mediaPlayer.stop();
        mediaPlayer.release();
        // The dialog can show again (cancel only hides it), and surfaceCreated then makes a new player.
        mediaPlayer = null;
    }

    // Updates the seek bar every second while playing
    private Runnable moveSeekBarThread = new Runnable() {

        @Override
        public void run() {

            // Reposts itself only while playing, so it stops after pause or the end of playback;
            // the duration is reread each tick.
            if (mediaPlayer.isPlaying()) {
                int mediaPos_new = mediaPlayer.getCurrentPosition();
                int mediaMax_new = mediaPlayer.getDuration();
                seekBar.setMax(mediaMax_new);
                seekBar.setProgress(mediaPos_new);
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Looks up adView_audio, so it needs the layout set; onCreate calls it right after
     * setContentView.
     */
    public void loadBannerAdmob(){
        mPublisherAdView = (PublisherAdView) findViewById(R.id.adView_audio);
        PublisherAdRequest adRequest =  new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(adRequest);
    }
}
