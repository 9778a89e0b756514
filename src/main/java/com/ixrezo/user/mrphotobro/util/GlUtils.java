/*
 * Converts angles and Java arrays into the forms native graphics calls take, and checks whether a
 * page texture can still be drawn.
 */
package com.ixrezo.user.mrphotobro.util;

import com.ixrezo.user.mrphotobro.albumUi.PageTexture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class GlUtils
{
    public static float toRadians(float degree)
    {
        // For 180 degrees this gives π, about 3.1416.
        return degree * (float) Math.PI / 180f;
    }

    public static FloatBuffer toFloatBuffer(float[] floatArr)
    {
        // Four bytes per float; the buffer is direct and in native byte order so native code can
        // read it without copying.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(floatArr.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());

        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(floatArr);
        // Called through Buffer so the binary does not depend on the covariant override
        ((Buffer) floatBuffer).position(0);

        return floatBuffer;
    }

    public static ShortBuffer toShortBuffer(short[] shortArr)
    {
        // Same layout as the float version, at two bytes per short.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(shortArr.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());

        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        shortBuffer.put(shortArr);
        ((Buffer) shortBuffer).position(0);

        return shortBuffer;
    }

    public static boolean isUsableTexture(PageTexture texture)
    {
        return texture != null&& !texture.isRecycled();
    }
}
