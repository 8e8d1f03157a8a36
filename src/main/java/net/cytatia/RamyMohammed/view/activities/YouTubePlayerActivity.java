package net.cytatia.RamyMohammed.view.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import net.cytatia.RamyMohammed.R;

/**
 * Plays a product's video: takes the "url" and "title" extras (ProductAdapter) and cues that
 * video on a YouTubePlayerView.
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private static final String YoutubeDeveloperKey = "YOUR_YOUTUBE_API_KEY";
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        ((TextView) findViewById(R.id.tv_video_title)).setText(getIntent().getStringExtra("title"));
        ((YouTubePlayerView) findViewById(R.id.youtube_player_view)).initialize(YoutubeDeveloperKey, this);
    }

    /**
     * The video id of a YouTube link: the "v" parameter of a watch link, otherwise the last path
     * part (youtu.be/ID, /embed/ID); a bare id is returned as it is.
     */
    private String videoId(String url) {
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("v");
        if (id == null)
            id = uri.getLastPathSegment();
        return id;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its video, so the video is cued only on a fresh start.
        if (!wasRestored) {
            player.cueVideo(videoId(getIntent().getStringExtra("url")));
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            // A recoverable error shows the player library's own fix dialog, under request code
            // RECOVERY_DIALOG_REQUEST.
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
