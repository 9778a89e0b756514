// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeInitializationResult): why a player could not start; this stand-in always starts, so it has no values.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
