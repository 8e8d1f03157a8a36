// Stand-in for the YouTube Android Player API's YouTubePlayer (the player library is not served here): plays
// nothing, but keeps the id of the video it was asked to cue, which a test can read.
package com.google.android.youtube.player;

public final class YouTubePlayer {

    private String cuedVideoId;

    YouTubePlayer() {
    }

    public void cueVideo(String videoId) {
        cuedVideoId = videoId;
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
