// Stand-in for the YouTube Android Player API's YouTubePlayerView (the player library is not served here): a
// plain view that draws nothing; initialize answers onInitializationSuccess on the main thread with this view's
// player, which keeps the cued video id.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (player == null) {
                    player = new YouTubePlayer();
                }
                // The developer key is never checked, and wasRestored is always false.
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    public YouTubePlayer getPlayer() {
        return player;
    }
}
