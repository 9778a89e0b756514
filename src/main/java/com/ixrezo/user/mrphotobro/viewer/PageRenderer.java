/*
 * OpenGL ES renderer that lays out a left and a right page rectangle in world coordinates. Each
 * frame it clears to the background color and draws its drawables in list order. onSurfaceChanged
 * sets an orthographic projection with y running from 1 at the top to -1 at the bottom and x
 * spanning the aspect ratio, then recomputes the layout. setMode also recomputes it, and each
 * layout reports through the listener the pixel size a page bitmap needs.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// Page types: 1 = left, 2 = right; modes: 1 = single page, 2 = double page
public class PageRenderer implements GLSurfaceView.Renderer
{
    private RectF viewport = new RectF();
    private int viewWidth;
    private int viewHeight;
    private RectF leftRect;
    private RectF rightRect;
    private RectF margins = new RectF();
    private int mode = 1;
    private Vector<GlDrawable> drawables;
    private int backgroundColor;
    private RendererListener listener;

    public interface RendererListener
    {
        void onSurfaceReady();

        void onSizeComputed(int width, int height);

        void onBeforeDraw();
    }

    public PageRenderer(RendererListener listener)
    {
        this.listener = listener;
        drawables = new Vector<GlDrawable>();
        leftRect = new RectF();
        rightRect = new RectF();
    }

    /**
     * Does nothing until onSurfaceChanged has set a non-empty viewport. Because top is 1 and
     * bottom is -1, viewport.height() is -2. Adding height times the top margin therefore moves
     * the top edge down, and page heights come out negative.
     */
    private void updateLayout()
    {
        if (viewport.width() == 0 || viewport.height() == 0) return;

        // Compute the rectangles
        if (mode == 1)
        {
            // Single page: the right rect is the viewport less its margins, and the left rect is
            // the same size moved one width left, so its right edge meets the right rect's left
            // edge.
            rightRect.set(viewport);
            rightRect.left += viewport.width() * margins.left;
            rightRect.right -= viewport.width() * margins.right;
            rightRect.top += viewport.height() * margins.top;
            rightRect.bottom -= viewport.height() * margins.bottom;

            leftRect.set(rightRect);
            leftRect.offset(-rightRect.width(), 0);
        }
        else if (mode == 2)
        {
            rightRect.set(viewport);
            rightRect.left += viewport.width() * margins.left;
            rightRect.right -= viewport.width() * margins.right;
            rightRect.top += viewport.height() * margins.top;
            rightRect.bottom -= viewport.height() * margins.bottom;

            // Double page: the area inside the margins is split at its horizontal midpoint, with
            // the left half going to leftRect and the right half to rightRect.
            leftRect.set(rightRect);
            leftRect.right = (leftRect.right + leftRect.left) / 2;
            rightRect.left = leftRect.right;
        }
        else return;

        // Compute the Bitmap requirements
        int requiredWidth = (int) (rightRect.width() * viewWidth / viewport.width());
        // Both heights are negative, so the ratio is positive. For a 1080x1920 surface with zero
        // margins, the viewport is 1.125 wide and a page needs 1080x1920 pixels in single mode or
        // 540x1920 in double mode.
        int requiredHeight = (int) (rightRect.height() * viewHeight / viewport.height());

        listener.onSizeComputed(requiredWidth, requiredHeight);
    }

    /**
     * Returns the live rectangle that updateLayout rewrites, not a copy, so holders see later
     * layout changes; types other than 1 and 2 give null.
     */
    public RectF getRect(int type)
    {
        if (type == 1) return leftRect;
        else if (type == 2) return rightRect;
        return null;
    }

    public void convertToWorld(PointF point)
    {
        // Maps screen pixels to world coordinates and flips y. With a viewport height of -2, y = 0
        // maps to 1 and y = viewHeight maps to -1.
        point.x = viewport.left + viewport.width() * point.x / viewWidth;
        point.y = viewport.top - (-viewport.height() * point.y / viewHeight);
    }

    public synchronized void addDrawable(GlDrawable drawable)
    {
        // Removing first keeps each drawable in the list only once. Re-adding moves it to the end,
        // so it is drawn last, above the others.
        removeDrawable(drawable);
        drawables.add(drawable);
    }

    public void setBackgroundColor(int color)
    {
        backgroundColor = color;
    }

    /**
     * Vector.remove drops only the first match, so this loops until every copy is gone.
     */
    public synchronized void removeDrawable(GlDrawable drawable)
    {
        while (drawables.remove(drawable)) ;
    }

    public synchronized void setMode(int mode)
    {
        if (mode == 1)
            this.mode = mode;
        else if (mode == 2)
            this.mode = mode;
        else return;

        updateLayout();
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl)
    {
        // Let the listener prepare the frame
        listener.onBeforeDraw();

        // Clear the screen
        gl.glClearColor(Color.red(backgroundColor) / 255.0f, Color
                .green(backgroundColor) / 255.0f, Color.blue(backgroundColor) / 255.0f,
                Color.alpha(backgroundColor) / 255.0f);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Reset The Current Modelview Matrix
        gl.glLoadIdentity();

        // Draw all drawables
        for (int i = 0; i < drawables.size(); i++)
        {
            drawables.get(i).draw(gl);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        // Setup the Viewport
        gl.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;

        // Setup the Projection View
        float ratio = (float) width / (float) height;
        viewport.top = 1;
        viewport.bottom = -1;
        viewport.left = -ratio;
        viewport.right = ratio;
        updateLayout();
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluOrtho2D(gl, viewport.left, viewport.right, viewport.bottom,
                viewport.top);

        // Setup the Model view
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        // Set the background color
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        // Enable shading
        gl.glShadeModel(GL10.GL_SMOOTH);

        // Ask for the nicest quality hints (3155: polygon smooth hint)
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

        // Enable anti aliasing
        gl.glEnable(GL10.GL_LINE_SMOOTH);

        // Disable depth
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_CULL_FACE);

        // Notify the listener that the surface is ready for rendering
        listener.onSurfaceReady();
    }
}
