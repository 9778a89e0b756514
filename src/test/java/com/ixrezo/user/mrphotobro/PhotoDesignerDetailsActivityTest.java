/*
 * Opens PhotoDesignerDetailsActivity the way a user does, from a featured page on HomeActivity. It
 * then checks the tabs, the cover image, the gallery's full-screen dialog and the video playback
 * Intent. A second test builds the screen directly while an artist is signed in and expects one
 * tab fewer. The fragment helper finds the gallery and video fragments among the activity's
 * fragments.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ixrezo.user.mrphotobro.explore.view.fragment.ExploreFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A featured photographer's details: cover, gallery, videos and the booking tab. */
public class PhotoDesignerDetailsActivityTest extends AppTest {

    @Test
    public void featuredPhotographerShowsCoverGalleryVideosAndBooking() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager featured = home.findViewById(R.id.featured_photo_pager);
        // page, from ExploreFragmentTest, finds the featured page with that text. Server data
        // arrives asynchronously, so the test waits for it.
        waitUntil(() -> page(featured, "Arjun Studio") != null);
        page(featured, "Arjun Studio").performClick();
        // The click starts the details screen, and its Intent is reused to build the activity.
        Intent details = shadowOf(home).getNextStartedActivity();
        PhotoDesignerDetailsActivity screen = Robolectric.buildActivity(PhotoDesignerDetailsActivity.class, details).setup().get();

        TabLayout tabs = screen.findViewById(R.id.tab_layout_artist_details);
        assertEquals(3, tabs.getTabCount());
        assertEquals("BOOK NOW", tabs.getTabAt(2).getText().toString());
        ImageView cover = screen.findViewById(R.id.image_view_artist_details_cover_photo);
        // The cover counts as loaded once its drawable's simple class name is PicassoDrawable.
        waitUntil(() -> cover.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        // mRecyclerView is read directly off the fragment found by type.
        RecyclerView gallery = fragment(screen, ArtistDetailGalaryFragment.class).mRecyclerView;
        waitUntil(() -> gallery.getChildCount() == 3); // Arjun's three images
        gallery.getChildAt(0).findViewById(R.id.image_view).performClick();
        // Tapping a gallery image opens the full-screen image dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageFullScreenDialog);

        RecyclerView videos = fragment(screen, ArtistDetailVideoFragment.class).mRecyclerView;
        waitUntil(() -> videos.getChildCount() == 1);
        videos.getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // The Intent carries the full video URL under the VideoURI extra.
        assertEquals("http://www.media-host.example/Videos/Photographer/2/v1.mp4", play.getStringExtra("VideoURI"));
        // This only checks that the player screen can be set up from that Intent.
        Robolectric.buildActivity(VideoFullScreenActivity.class, play).setup();
    }

    @Test
    public void signedInArtistGetsNoBookingTab() {
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, "Photographer");
        // The screen is built directly from id and type extras, without going through Home.
        Intent details = new Intent().putExtra("id", 3).putExtra("type", "Photographer");
        PhotoDesignerDetailsActivity screen = Robolectric.buildActivity(PhotoDesignerDetailsActivity.class, details).setup().get();
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tab_layout_artist_details)).getTabCount());
    }

    private static <T> T fragment(PhotoDesignerDetailsActivity screen, Class<T> type) {
        // Returns the first fragment of the requested type; if there is none, the test fails with
        // an AssertionError naming it.
        for (Object f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
