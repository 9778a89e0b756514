/*
 * Wraps one OpenGL ES 1.0 texture for a page. load uploads a bitmap into a newly generated
 * texture, recycle deletes it, and the recycled flag records whether textureIds[0] names a live
 * texture.
 */
package com.ixrezo.user.mrphotobro.albumUi;

import android.graphics.Bitmap;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL texture a page is drawn with. It holds no texture until load is called, and load and
 * recycle must run on the GL thread.
 */
public class PageTexture {

	/**
	 * A single-slot array because glGenTextures and glDeleteTextures pass ids through an array.
	 * getTextureIds hands out this same array, so callers see the new id after each load.
	 */
	private int[] textureIds = new int[1];
	/**
	 * Starts true so that the first load's call to recycle skips glDeleteTextures on an id that
	 * was never generated.
	 */
	private boolean recycled = true;

	/**
	 * Uploads the bitmap as this texture, replacing the one it held. The bitmap's sides are
	 * expected to be powers of two (see BitmapCache.getBitmap).
	 */
	public void load(Bitmap bitmap) {
		// Deleting first keeps a reload from leaking the previous texture name.
		recycle();
		GLES10.glGenTextures(1, textureIds, 0);
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		recycled = false;
	}

	/**
	 * Deletes the texture. A recycled texture is not drawn (see GlUtils.isUsableTexture).
	 */
	public void recycle() {
		if (!recycled) {
			GLES10.glDeleteTextures(1, textureIds, 0);
			recycled = true;
		}
	}

	public boolean isRecycled() {
		return recycled;
	}

	public int[] getTextureIds() {
		return textureIds;
	}
}
