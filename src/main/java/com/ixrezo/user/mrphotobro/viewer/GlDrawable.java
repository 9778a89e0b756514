/*
 * An implementation issues its OpenGL ES drawing calls through the GL10 it receives each time it
 * is drawn.
 */
package com.ixrezo.user.mrphotobro.viewer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something PageRenderer draws each frame, in the order the drawables were added.
 */
public interface GlDrawable
{
    void draw(GL10 gl);
}
