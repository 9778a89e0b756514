/*
 * Touch events arrive on the UI thread and PageRenderer callbacks on the GL thread, and both use
 * the page index, the curl target and angle, and the loaded-texture indices. Every method that
 * reads or writes that state is therefore synchronized on the view. A drag sets the target and
 * angle and requests a redraw. Before each draw, onBeforeDraw refills the top texture when the
 * current index has changed and the bottom texture when the curl target has, through the provider
 * and BitmapCache. A new surface or a new size marks both textures stale by setting their indices
 * to -1.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrezo.user.mrphotobro.albumUi.PageCurlRenderer;
import com.ixrezo.user.mrphotobro.albumUi.PageTexture;
import com.ixrezo.user.mrphotobro.util.ThreadUtils;

/**
 * Shows the pages of a PageProvider one at a time. A sideways drag curls the current page about
 * its edge: to the left towards the next page, to the right towards the previous one. Released
 * at 45 degrees or more the page turns, otherwise it falls back flat.
 */
public class CurlView extends GLSurfaceView implements PageRenderer.RendererListener {

    /**
     * Source of the pages. fillPage is called on the GL thread and puts the page's bitmap into the
     * cache.
     */
    public interface PageProvider {
        int getPageCount();

        void fillPage(BitmapCache cache, int width, int height, int index);
    }

    private PageRenderer renderer;
    private PageProvider pageProvider;
    private int currentIndex;
    // The page a curl uncovers is drawn first, the current page over it.
    private PageCurlRenderer bottomPage;
    private PageCurlRenderer topPage;
    private PageTexture bottomTexture;
    private PageTexture topTexture;
    // Index each texture was last filled with, -1 when it has to be filled again.
    private int bottomLoadedIndex = -1;
    private int topLoadedIndex = -1;
    private BitmapCache cache = new BitmapCache();
    /**
     * The size the provider draws pages at, set by onSizeComputed. No page is loaded while either
     * value is zero.
     */
    private int pageWidth;
    private int pageHeight;
    /**
     * Drag offsets are measured from this down point, so the curl follows the whole drag rather
     * than each small move.
     */
    private float dragStartX;
    // Index the current drag turns to, -1 while no page is curled.
    private int curlTarget = -1;
    /**
     * Degrees, from 0 to 90. release turns the page when the angle is at least 45.
     */
    private float curlAngle;

    public CurlView(Context context) {
        super(context);
        init();
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        renderer = new PageRenderer(this);
        setRenderer(renderer);
        // Frames are drawn only on requestRender, which every state change below calls.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        bottomPage = new PageCurlRenderer();
        topPage = new PageCurlRenderer();
        // Pages turn about their left or right edge, like a book's.
        bottomPage.setHorizontal(false);
        topPage.setHorizontal(false);
        bottomTexture = new PageTexture();
        topTexture = new PageTexture();
        renderer.addDrawable(bottomPage);
        renderer.addDrawable(topPage);
    }

    public synchronized void setPageProvider(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
        // The -1 values force both pages to be refilled from the new provider on the next draw.
        currentIndex = 0;
        bottomLoadedIndex = -1;
        topLoadedIndex = -1;
        requestRender();
    }

    /**
     * Indices out of range are clamped to the first or last page.
     */
    public synchronized void setCurrentIndex(int index) {
        if (pageProvider == null || index < 0) {
            currentIndex = 0;
        } else {
            // With 10 pages, index 12 becomes 9. With an empty provider the upper bound is -1 and
            // Math.max gives 0, which onBeforeDraw then skips.
            currentIndex = Math.max(0, Math.min(index, pageProvider.getPageCount() - 1));
        }
        requestRender();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The colour is drawn by the renderer behind the pages, not as a view background, which would
     * cover the GL surface.
     */
    @Override
    public void setBackgroundColor(int color) {
        renderer.setBackgroundColor(color);
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no provider, or before layout, there is nothing to curl and the width divisor in
        // curlTo would be zero.
        if (pageProvider == null || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                curlTo(event.getX() - dragStartX);
                return true;
            case MotionEvent.ACTION_UP:
                // The final position is applied first, so the angle tested in release matches
                // where the finger lifted.
                curlTo(event.getX() - dragStartX);
                release(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never turns the page.
                release(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A drag over half the view's width curls the page by 90 degrees. A drag towards a page that
     * does not exist leaves it flat.
     */
    private synchronized void curlTo(float dx) {
        // A leftward drag (negative dx) targets the next page; a rightward drag targets the
        // previous one.
        int target = dx < 0 ? currentIndex + 1 : currentIndex - 1;
        // On the first page a rightward drag targets -1, and on the last page a leftward drag
        // targets the page count; both leave the page flat.
        if (dx == 0 || target < 0 || target >= pageProvider.getPageCount()) {
            setCurl(-1, 0);
        } else {
            // On a view 600 pixels wide, dx -150 gives 180 * 150 / 600 = 45 degrees towards
            // currentIndex + 1, enough to turn on release. dx -400 gives 120, which is capped at
            // 90.
            setCurl(target, Math.min(90f, 180f * Math.abs(dx) / getWidth()));
        }
    }

    private synchronized void release(boolean turn) {
        // curlTarget is -1 when the last drag pointed at a missing page, so nothing turns.
        if (turn && curlTarget != -1 && curlAngle >= 45f) {
            currentIndex = curlTarget;
        }
        // Flattening after the index change means the next draw loads the new current page into
        // the top texture.
        setCurl(-1, 0);
    }

    /**
     * Not synchronized itself; it is only called from the synchronized curlTo and release.
     */
    private void setCurl(int target, float angle) {
        curlTarget = target;
        curlAngle = angle;
        // Direction 0 lifts the right edge (turning forward), 1 the left edge (turning back).
        topPage.setCurlDirection(target > currentIndex ? 0 : 1);
        topPage.setCurlAngle(angle);
        requestRender();
    }

    /**
     * Fills the page's texture from the provider and places the page on the renderer's page
     * rectangle. Runs on the GL thread.
     */
    private void loadPage(PageCurlRenderer page, PageTexture texture, int index) {
        // Bitmaps from the previous fill are recycled before the provider fills the cache again.
        cache.recycleBitmaps();
        pageProvider.fillPage(cache, pageWidth, pageHeight, index);
        RectF texRect = new RectF();
        Bitmap bitmap = cache.getBitmap(texRect, 2);
        texture.load(bitmap);
        // texImage2D has already copied the pixels into GL, so the bitmap is no longer needed.
        ThreadUtils.recycleBitmap(bitmap);

        // Corners in the order PageCurlRenderer expects: left top, left bottom, right bottom,
        // right top.
        RectF rect = renderer.getRect(2);
        page.setVertices(new float[] {
                rect.left, rect.top, 0,
                rect.left, rect.bottom, 0,
                rect.right, rect.bottom, 0,
                rect.right, rect.top, 0 });
        page.setTextureCoords(new float[] {
                texRect.left, texRect.top,
                texRect.left, texRect.bottom,
                texRect.right, texRect.bottom,
                texRect.right, texRect.top });
        page.setTexture(texture);
    }

    @Override
    public synchronized void onSurfaceReady() {
        // A new GL context holds none of the old textures.
        bottomTexture = new PageTexture();
        topTexture = new PageTexture();
        bottomLoadedIndex = -1;
        topLoadedIndex = -1;
    }

    @Override
    public synchronized void onSizeComputed(int width, int height) {
        pageWidth = width;
        pageHeight = height;
        // Pages filled at the old size are refilled at the new size.
        bottomLoadedIndex = -1;
        topLoadedIndex = -1;
    }

    @Override
    public synchronized void onBeforeDraw() {
        // Nothing is loaded until a provider and a size are set; an empty provider also stops
        // here.
        if (pageProvider == null || pageWidth <= 0 || pageHeight <= 0
                || currentIndex >= pageProvider.getPageCount()) {
            return;
        }
        // Reloading only when the index changes keeps provider calls to one per page shown, not
        // one per frame.
        if (topLoadedIndex != currentIndex) {
            loadPage(topPage, topTexture, currentIndex);
            topLoadedIndex = currentIndex;
        }
        // Without a curl the bottom page lies hidden under the top one and is left as it is.
        if (curlTarget != -1 && bottomLoadedIndex != curlTarget) {
            loadPage(bottomPage, bottomTexture, curlTarget);
            bottomLoadedIndex = curlTarget;
        }
    }
}
