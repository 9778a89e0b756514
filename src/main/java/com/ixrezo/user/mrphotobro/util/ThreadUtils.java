/*
 * Small helpers for freeing bitmaps and checking that code runs on the main thread.
 */
package com.ixrezo.user.mrphotobro.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ThreadUtils
{
    private static Handler mainHandler;

    public static void recycleBitmap(Bitmap bitmap)
    {
        if(bitmap != null)
        {
            if(bitmap.isRecycled())
            {
                // A bitmap that was already freed is only logged as a warning, not recycled again.
                Logger.logWarning("Bitmap is recycled already?");
            }
            else
            {
                bitmap.recycle();
            }
        }
    }

    public static boolean isMainThread()
    {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void assertMainThread()
    {
        if(!isMainThread())
        {
            // Throws from any thread whose looper is not the main one, including threads with no
            // looper.
            throw new RuntimeException("Main thread assertion failed");
        }
    }
}
