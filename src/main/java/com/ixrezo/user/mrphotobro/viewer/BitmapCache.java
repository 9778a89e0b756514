/*
 * Holds one bitmap and one blank color for each of a left and a right page, and hands out
 * power-of-two copies of them for texturing. setBitmap replaces a page's bitmap and recycles the
 * one it displaces unless the other page still holds it. initialize and recycleBitmaps reset both
 * pages to 1x1 bitmaps in the blank color, so the fields are non-null after construction. Any
 * setBitmap call sets loaded, and a reset clears it.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

// Page types: 1 = left, 2 = right, 3 = both
public class BitmapCache
{

    private Bitmap leftBitmap;
    private Bitmap rightBitmap;
    private int leftBlankColor;
    private int rightBlankColor;
    private boolean loaded;

    public BitmapCache() {
        initialize();
    }

    /**
     * Draws the bitmap at the origin of a new power-of-two bitmap and writes into rect the share
     * of it the image covers. For 300x200 the copy is 512x256 and rect becomes (0, 0, 0.5859375,
     * 0.78125).
     */
    private Bitmap copyToPowerOfTwo(Bitmap bitmap, RectF rect) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int twoWidth = nextPowerOfTwo(width);
        int twoHeight = nextPowerOfTwo(height);
        Bitmap textureBitmap = Bitmap.createBitmap(twoWidth, twoHeight,
                bitmap.getConfig());
        Canvas canvas = new Canvas(textureBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        rect.set(0, 0, (float) width / (float) twoWidth, (float) height
                / (float) twoHeight);
        return textureBitmap;
    }

    /**
     * Copies the highest set bit of number-1 into all lower bits, then adds one. So 300 becomes
     * 299, then 511, then 512, while an exact power such as 256 stays 256.
     */
    private int nextPowerOfTwo(int number) {
        number--;
        number |= number >> 1;
        number |= number >> 2;
        number |= number >> 4;
        number |= number >> 8;
        number |= number >> 16;
        number |= number >> 32;
        number++;
        return number;
    }

    public int getBlankColor(int type) {
        if (type == 1)
            return leftBlankColor;
        else
            return rightBlankColor;
    }

    public Bitmap getBitmap(RectF rect, int type) {
        return copyToPowerOfTwo(type == 1 ? leftBitmap : rightBitmap,
                rect);
    }

    public void setBitmap(Bitmap bitmap, int type) {
        // A null bitmap becomes a 1x1 bitmap in the page's blank color; type 2 takes the right
        // color and any other type takes the left.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            bitmap
                    .eraseColor(type == 2 ? rightBlankColor
                            : leftBlankColor);
        }

        switch (type) {
            case 2:
                // A bitmap shared with the other page stays until both pages have let it go.
                if (rightBitmap != null && rightBitmap != leftBitmap)
                    rightBitmap.recycle();
                rightBitmap = bitmap;
                break;
            case 1:
                if (leftBitmap != null && leftBitmap != rightBitmap)
                    leftBitmap.recycle();
                leftBitmap = bitmap;
                break;
            case 3:
                if (leftBitmap != null)
                    leftBitmap.recycle();
                if (rightBitmap != null)
                    rightBitmap.recycle();
                rightBitmap = bitmap;
                leftBitmap = bitmap;
                break;
        }

        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasDistinctBitmaps() {
        return !leftBitmap.equals(rightBitmap);
    }

    public void recycleBitmaps() {
        if (leftBitmap != null)
            leftBitmap.recycle();
        leftBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        leftBitmap.eraseColor(leftBlankColor);

        if (rightBitmap != null)
            rightBitmap.recycle();
        rightBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        rightBitmap.eraseColor(rightBlankColor);

        loaded = false;
    }

    public void initialize() {
        // Set default blank colors
        rightBlankColor = Color.WHITE;
        // The colors are set before recycleBitmaps because the blank bitmaps are filled with them.
        leftBlankColor = Color.WHITE;
        recycleBitmaps();
    }

}
