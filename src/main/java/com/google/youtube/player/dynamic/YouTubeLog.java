/*
 * Writes errors and formatted warnings to the Android log under one fixed tag; logWarning builds
 * its text with String.format, so the pattern and arguments must match.
 */
package com.google.youtube.player.dynamic;

import android.util.Log;

public final class YouTubeLog {
    public static void logError(String message, Throwable e) {
        Log.e("YouTubeAndroidPlayerAPI", message, e);
    }

    public static void logWarning(String format, Object... args) {
        Log.w("YouTubeAndroidPlayerAPI", String.format(format, args));
    }
}
