/*
 * Shows the JPEG files of one folder as pages in a page-curl viewer. The folder comes from the
 * "curveIntent" intent extra, is resolved through FileUtils and is listed once when
 * CurlPageProvider is built; after that the provider draws each requested page on demand into a
 * bitmap. The current page index is carried across configuration changes through
 * onRetainNonConfigurationInstance and restored in onCreate. The loading and message callbacks of
 * the viewer contract do nothing here.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.util.FileUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Activity to let user see curl view of images.
 */

public class CurlActivity extends Activity implements ViewerContract.ViewerView {

    private CurlView curlView;
    private ViewerContract.ViewerPresenter presenter;

    /**
     * Called when the activity is created
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curl);
        presenter = new ViewerPresenterImpl(this, this);
        int index = 0;
        // After a configuration change the index retained below is restored; on a fresh start the
        // viewer opens at page 0.
        if (getLastNonConfigurationInstance() != null) {
            index = (Integer) getLastNonConfigurationInstance();
        }
        curlView = (CurlView) findViewById(R.id.curl_view);
        // The provider is built here, so the folder is listed once per activity creation.
        curlView.setPageProvider(new CurlPageProvider());
        curlView.setCurrentIndex(index);
        curlView.setBackgroundColor(0xff202830);

    }

    /**
     * Called when activity is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        // The curl view is paused and resumed together with the activity.
        curlView.onPause();
    }

    /**
     * Called when activity is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        curlView.onResume();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Returning the index as an Integer is what the cast in onCreate relies on.
        return curlView.getCurrentIndex();
    }

    /**
     * Callback to hide loading view
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Callback to show a message
     * @param message Message to show
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Callback to show loading view
     */
    @Override
    public void showLoading() {

    }

    private class CurlPageProvider implements CurlView.PageProvider {
        /**
         * Each map describes one JPEG file; only its "file_path" entry is read here.
         */
        private final List<HashMap<String, String>> pages;
        public CurlPageProvider(){
            String mPath = FileUtils.getFolderPath(CurlActivity.this, getIntent().getStringExtra("curveIntent"));
            pages = FileUtils.listJpegFiles(mPath);
        }
        // Bitmap provider.

        private Bitmap renderPage(int width, int height, int index)
                throws IOException {
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000);


            Canvas canvas = new Canvas(bitmap);
            Drawable d = Drawable.createFromPath(pages.get(index).get("file_path"));

            int margin = 7;
            int border = 3;
            Rect r = new Rect(margin, margin, width - margin, height - margin);

            // Fits by width first and keeps the aspect ratio. For a 300x400 page and a 1000x500
            // image: the area is 286x386, imageWidth is 280 and imageHeight is 280*500/1000 = 140,
            // which fits under 380.
            int imageWidth = r.width() - (border * 2);
            int imageHeight = imageWidth * d.getIntrinsicHeight()	/ d.getIntrinsicWidth();
            // Too tall for the area, so the height is capped and the width scaled down to keep the
            // ratio.
            if (imageHeight > r.height() - (border * 2)) {
                imageHeight = r.height() - (border * 2);
                imageWidth = imageHeight * d.getIntrinsicWidth() / d.getIntrinsicHeight();
            }

            // Centres the framed image. In the example above, left stays 7 and right becomes 293,
            // top becomes 127 and bottom 273; the inset after drawing the frame leaves the image
            // at 10,130 to 290,270.
            r.left += ((r.width() - imageWidth) / 2) - border;
            r.right = r.left + imageWidth + border + border;
            r.top += ((r.height() - imageHeight) / 2) - border;
            r.bottom = r.top + imageHeight + border + border;

            Paint p = new Paint();
            p.setColor(0xFFC0C0C0);
            canvas.drawRect(r, p);
            r.left += border;
            r.right -= border;
            r.top += border;
            r.bottom -= border;

            d.setBounds(r);
            d.draw(canvas);
            return bitmap;
        }

        @Override
        public int getPageCount() {
            // A null listing gives zero pages instead of a failure.
            return pages != null ? pages.size() : 0;
        }

        @Override
        public void fillPage(BitmapCache cache, int width, int height, int index) {
            try {
                Bitmap b = renderPage(width, height, index);
                // The one rendered bitmap is stored in the cache under both 1 and 2.
                cache.setBitmap(b, 1);
                cache.setBitmap(b, 2);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
