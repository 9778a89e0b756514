/*
 * Tests the E-Album tab of Home against the stub server's albums. The search helper builds Home
 * and selects the album tab on first use, then types a PIN and taps search; albumRow waits until
 * the first row shows the wanted title. The tests check the listed row, the album's pages kept in
 * Realm, the flipper and curl viewers a row opens, the page downloads with their progress, the
 * messages for an empty or unknown PIN and a failed download, and BitmapCache's handling of a
 * bitmap set for both pages. The home and list fields are shared by the helpers within one test.
 */
package com.ixrezo.user.mrphotobro.ealbum;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.request.Request;
import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.AlbumViewAdapter;
import com.ixrezo.user.mrphotobro.model.AlbumModel;
import com.ixrezo.user.mrphotobro.viewer.BitmapCache;
import com.ixrezo.user.mrphotobro.viewer.CurlActivity;
import com.ixrezo.user.mrphotobro.viewer.CurlView;
import com.ixrezo.user.mrphotobro.viewer.FlipViewActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The E-Album tab of Home, its page flipper and its curl viewer, on the stub server's albums. */
public class EAlbumFragmentTest extends AppTest {

    private static final String WEDDING = "Asha & Rahul Wedding";

    /**
     * Set by the first search and reused by later searches in the same test, so a second PIN is
     * searched on the same screen.
     */
    private HomeActivity home;
    private RecyclerView list;

    /** Types the PIN into the E-Album tab of Home and taps search. */
    private void search(String pin) {
        if (home == null) {
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
            list = home.findViewById(R.id.album_recycler_view);
        }
        ((EditText) home.findViewById(R.id.pin_edit_text)).setText(pin);
        home.findViewById(R.id.search_button).performClick();
    }

    /** Searches a PIN that has an album and returns the list's row once it shows that album. */
    private View albumRow(String pin, String title) {
        search(pin);
        // The row is looked up again on each check because the holder at position 0 changes when
        // the adapter rebinds; the title check makes sure the row shows this search's album and
        // not an earlier one.
        waitUntil(() -> row(0) != null && title.equals(text(row(0), R.id.title_text_view)));
        return row(0);
    }

    private View row(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null while that position is not laid out, so row
        // gives null then.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null when no alert dialog has been shown; String.valueOf turns the message into
        // text for comparison.
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static List<AlbumModel> storedAlbums() {
        // Reads every AlbumModel in the default Realm; each record is one page of an album.
        return Realm.getDefaultInstance().where(AlbumModel.class).findAll();
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The event is placed at the given x and half the view's height, with equal down and event
        // times; recycle returns it to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pinListsItsAlbumFromTheServerAndKeepsItsPagesInRealm() {
        View row = albumRow("1234", WEDDING);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Photography by: Arjun Studio", text(row, R.id.photography_text_view));
        assertEquals("Printed by: PrintHouse Mumbai", text(row, R.id.printed_text_view));
        // One album is listed, yet Realm holds three records, one for each of its pages.
        assertEquals(3, storedAlbums().size());
    }

    @Test
    public void aRowReboundToAnAlbumWithoutCoverDropsTheOldPicture() {
        ImageView cover = albumRow("1234", WEDDING).findViewById(R.id.image_view);
        // The image view's tag holds Glide's request; waiting for it to complete makes sure a
        // cover is shown before the row is rebound.
        waitUntil(((Request) cover.getTag())::isComplete); // Glide's load of the album's cover
        Drawable loaded = cover.getDrawable();
        AlbumModel noCover = new AlbumModel();
        // The new model is unmanaged and gets only a title, so it has no cover path.
        noCover.realmSet$title("No Cover");
        ((AlbumViewAdapter) list.getAdapter()).setAlbums(Collections.singletonList(noCover));
        waitUntil(() -> "No Cover".equals(text(row(0), R.id.title_text_view)));
        // The rebound row must not keep the earlier album's drawable.
        assertNotSame(loaded, ((ImageView) row(0).findViewById(R.id.image_view)).getDrawable());
    }

    @Test
    public void tappingAnAlbumShowsItsPagesOneAtATime() {
        albumRow("1234", WEDDING).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FlipViewActivity.class.getName(), intent.getComponent().getClassName());
        FlipViewActivity flip = Robolectric.buildActivity(FlipViewActivity.class, intent).setup().get();
        AdapterViewFlipper flipper = flip.findViewById(R.id.flipper);
        assertEquals(3, flipper.getAdapter().getCount());
        // Item 1 is the second page, and its path keeps the server's form with a leading tilde.
        assertEquals("~/EAlbum/1234/2.jpg", ((AlbumModel) flipper.getAdapter().getItem(1)).getAlbumPath());
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(WEDDING, text(flipper.getCurrentView(), R.id.text));

        // A down and an up at the same x make a tap, which moves the flipper forward by one page.
        touch(flipper, MotionEvent.ACTION_DOWN, 100);
        touch(flipper, MotionEvent.ACTION_UP, 100);
        assertEquals(1, flipper.getDisplayedChild());
    }

    @Test
    public void albumMenuDownloadsPagesAndOpensThemAsCurlingPages() {
        albumRow("1234", WEDDING).findViewById(R.id.menu_image_view).performClick();
        // The menu click downloads the pages before it starts the curl viewer, so the test waits
        // for the intent.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CurlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1234", intent.getStringExtra("curveIntent"));
        // Pages are saved as .jpg files in a folder named after the PIN under the app's files
        // directory.
        File[] pages = new File(home.getFilesDir(), "1234").listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(3, pages.length);
        // The counter reads done/total, here 3/3, and the indicator's progress and maximum both
        // match it.
        waitUntil(() -> text(row(0), R.id.download_text_view).equals("3/3"));
        CircularProgressIndicator indicator = row(0).findViewById(R.id.circular_progress);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // getProgress returns a double, so it is compared with a delta of 0.
        assertEquals(3, indicator.getProgress(), 0);
        assertEquals(3, indicator.getMaxProgress(), 0);

        CurlActivity curl = Robolectric.buildActivity(CurlActivity.class, intent).setup().get();
        CurlView curlView = curl.findViewById(R.id.curl_view);
        // An index past the end is clamped to the last page: three pages
        curlView.setCurrentIndex(99);
        assertEquals(2, curlView.getCurrentIndex());
        curlView.setCurrentIndex(0);
        // A drag from right to left over most of the width turns to the next page
        float width = curlView.getWidth();
        touch(curlView, MotionEvent.ACTION_DOWN, width * 0.9f);
        touch(curlView, MotionEvent.ACTION_MOVE, width * 0.5f);
        touch(curlView, MotionEvent.ACTION_UP, width * 0.1f);
        assertEquals(1, curlView.getCurrentIndex());
    }

    @Test
    public void aBitmapSharedByBothPagesOutlivesANewLeftPage() {
        BitmapCache cache = new BitmapCache();
        Bitmap both = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // One bitmap is stored under 3 and a second under 1; the first must stay unrecycled after
        // the second is set, and getBitmap with 2 must then return without an exception.
        cache.setBitmap(both, 3);
        cache.setBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), 1);
        assertFalse(both.isRecycled());
        cache.getBitmap(new RectF(), 2);
    }

    @Test
    public void emptyPinAndPinWithoutAlbumsGetTheirMessages() {
        albumRow("1234", WEDDING);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A PIN of spaces counts as empty: the field gets an error and no new dialog appears,
        // checked by comparing the latest dialog with the one from before.
        search("  ");
        assertEquals("Please enter PIN", String.valueOf(((EditText) home.findViewById(R.id.pin_edit_text)).getError()));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        search("0000");
        waitUntil(() -> "No album found for this PIN".equals(latestMessage()));
        // An unknown PIN leaves the list empty as well as showing the message.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void freshLoadReplacesTheCachedAlbums() {
        albumRow("1234", WEDDING);
        albumRow("5678", "Meera & Karan Engagement");

        assertEquals(1, list.getAdapter().getItemCount());
        List<AlbumModel> stored = storedAlbums();
        // After the second PIN, Realm holds only that album's four pages and none of the first
        // album's three, so a fresh load replaces the cache instead of adding to it.
        assertEquals(4, stored.size());
        for (AlbumModel page : stored) {
            assertEquals("5678", page.getPin());
        }
    }

    @Test
    public void failedPageDownloadShowsNetworkError() {
        View row = albumRow("1234", WEDDING);
        // A page the server does not have
        storedAlbums().get(2).realmSet$albumPath("~/EAlbum/1234/missing.jpg");

        row.findViewById(R.id.menu_image_view).performClick();
        waitUntil(() -> "Network error. Please check your connection and try again.".equals(latestMessage()));
        // On a failed download the counter is hidden and no viewer is started.
        assertEquals(View.GONE, row(0).findViewById(R.id.download_text_view).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
