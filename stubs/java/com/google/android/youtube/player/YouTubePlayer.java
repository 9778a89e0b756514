// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayer): a player that is given a video id; no video plays here.
package com.google.android.youtube.player;

/**
 * Real YouTubePlayer also has play, pause and seekToMillis; this one declares only a.
 */
public interface YouTubePlayer {

    /**
     * Makes the video with this id the player's video.
     */
    void a(String videoId);

    interface Provider {

        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {

        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
