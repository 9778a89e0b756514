/*
 * Tests Home's Explore and Gallery tabs against the stub server and the Realm cache. A Home
 * activity is built as a field for each test; helpers return a fragment of a given type from
 * Home's fragment manager, the pager page that shows a text, and a text view found by its text in
 * a depth-first walk. The tests cover the auto-scrolling pagers and their Realm copies, the find
 * photographer and find designer dialogs with their state and city spinners, details opened for
 * items without a picture, the gallery grid with its full-screen dialog, and fresh loads replacing
 * stale cached rows.
 */
package com.ixrezo.user.mrphotobro.explore.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.ImageFullScreenDialog;
import com.google.gson.Gson;
import com.ixrezo.user.mrphotobro.PhotoDesignerDetailsActivity;
import com.ixrezo.user.mrphotobro.PhotoDesignerSearchActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.explore.adapter.FeaturedDesignerAdapter;
import com.ixrezo.user.mrphotobro.explore.adapter.FeaturedPhotographerAdapter;
import com.ixrezo.user.mrphotobro.explore.adapter.WhatsNewAdapter;
import com.ixrezo.user.mrphotobro.explore.dialog.WhatsNewDetailDialog;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.DesignerListModel;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;
import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;
import com.ixrezo.user.mrphotobro.model.FeaturedPhotographerModel;
import com.ixrezo.user.mrphotobro.model.PhotographerListModel;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Explore and Gallery tabs of Home, the search's empty result, the Realm cache. */
public class ExploreFragmentTest extends AppTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts from its own Home.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    @Test
    public void exploreShowsServerSectionsInAutoScrollingPagers() {
        ViewPager whatsNew = home.findViewById(R.id.whats_new_pager);
        ViewPager designers = home.findViewById(R.id.featured_design_pager);
        ViewPager photographers = home.findViewById(R.id.featured_photo_pager);
        // The sections load independently, so the wait covers all three pagers and the three
        // rental rows together.
        waitUntil(() -> page(whatsNew, "Bridal Design Expo") != null && page(designers, "Kala Decor") != null
                && page(photographers, "Meera Lens") != null && Realm.getDefaultInstance().where(RentalModel.class).findAll().size() == 3);
        assertEquals(2, Realm.getDefaultInstance().where(WhatsNewModel.class).findAll().size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.whats_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.whats_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.photo_indicator).getVisibility());
        int first = whatsNew.getCurrentItem();
        // The current page must change with no touch, which shows the pager scrolls on its own.
        waitUntil(() -> whatsNew.getCurrentItem() != first);
        // find matches shown text, so the YouTube view is expected to show this id as text.
        assertNotNull(find(home.findViewById(R.id.youtube_view), "nI1Vn12aYbA"));
    }

    @Test
    public void findPhotographerOpensTheResultsForTheChosenCity() {
        home.findViewById(R.id.btnFindPhoto).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner city = dialog.findViewById(R.id.search_city_spinner);
        // The city spinner is filled asynchronously, so its first selection is awaited before it
        // is read.
        waitUntil(() -> city.getSelectedItem() != null);
        assertEquals("Mumbai", ((CityListModel) city.getSelectedItem()).getCityName());
        search(dialog);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent results = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoDesignerSearchActivity.class.getName(), results.getComponent().getClassName());
        PhotoDesignerSearchActivity screen = Robolectric.buildActivity(PhotoDesignerSearchActivity.class, results).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_photo_designer_search_list);
        assertNotNull(find(list, "Arjun Studio"));
        // Results include only photographers of the chosen city.
        assertNull(find(list, "Meera Lens"));   // Pune
    }

    @Test
    public void findDesignerWhereNoneWorksSaysNotAvailable() {
        home.findViewById(R.id.btnFindDesign).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Spinner state = dialog.findViewById(R.id.search_state_spinner);
        Spinner city = dialog.findViewById(R.id.search_city_spinner);
        waitUntil(() -> city.getSelectedItem() != null);
        state.setSelection(2); // Goa: Panaji only, nobody works there
        waitUntil(() -> "Panaji".equals(((CityListModel) city.getSelectedItem()).getCityName()));
        search(dialog);
        // A failed search shows a new alert dialog, so the wait lasts until the latest dialog is
        // no longer the search dialog.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("Designer not available at this location",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void itemsWithoutAPictureStillOpen() {
        for (String type : new String[]{"Photographer", "Designer"}) {
            Class<?> rows = type.equals("Photographer") ? PhotographerListModel[].class : DesignerListModel[].class;
            // Each row is parsed from JSON with only an id, for example {"photographerID":7}, so
            // all other fields, the picture path among them, are null.
            ArrayList<Object> list = new ArrayList<>(Arrays.asList((Object[]) new Gson().fromJson("[{\"" + type.toLowerCase() + "ID\":7}]", rows)));
            PhotoDesignerSearchActivity results = Robolectric.buildActivity(PhotoDesignerSearchActivity.class,
                    new Intent().putExtra("utype", type).putExtra("list", list)).setup().get();
            ((RecyclerView) results.findViewById(R.id.recyclerView_photo_designer_search_list)).getChildAt(0).performClick();
            assertDetailsWithoutPicture(shadowOf(results).getNextStartedActivity(), type);
        }
        // A bare FrameLayout serves as the container for instantiateItem; each adapter is driven
        // directly with one default model that has no picture.
        FrameLayout pager = new FrameLayout(home);
        FeaturedDesignerAdapter designers = new FeaturedDesignerAdapter(home);
        designers.setDesigners(Collections.singletonList(new FeaturedDesignerModel()));
        ((View) designers.instantiateItem(pager, 0)).performClick();
        assertDetailsWithoutPicture(shadowOf(home).getNextStartedActivity(), "Designer");
        FeaturedPhotographerAdapter photographers = new FeaturedPhotographerAdapter(home);
        photographers.setPhotographers(Collections.singletonList(new FeaturedPhotographerModel()));
        ((View) photographers.instantiateItem(pager, 0)).performClick();
        assertDetailsWithoutPicture(shadowOf(home).getNextStartedActivity(), "Photographer");
        WhatsNewAdapter whatsNew = new WhatsNewAdapter(home);
        whatsNew.setItems(Collections.singletonList(new WhatsNewModel()));
        ((View) whatsNew.instantiateItem(pager, 0)).performClick();
        // A What's New item opens a detail dialog, not an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WhatsNewDetailDialog);
    }

    private static void assertDetailsWithoutPicture(Intent details, String type) {
        assertEquals(PhotoDesignerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(type, details.getStringExtra("type"));
        // With no picture, no path extra is passed to the details screen.
        assertNull(details.getStringExtra("path"));
    }

    @Test
    public void galleryTabShowsServerImagesAndOpensOneFullScreen() {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        RecyclerView grid = fragment(home, ExploreGalleryFragment.class).mRecyclerView;
        waitUntil(() -> grid.getChildCount() == 4);
        assertEquals(4, Realm.getDefaultInstance().where(ExploreGalleryModel.class).findAll().size());
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageFullScreenDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void freshLoadReplacesTheRealmCache() {
        WhatsNewModel oldEvent = new WhatsNewModel();
        oldEvent.setHeading("Old event");
        ExploreGalleryModel oldImage = new ExploreGalleryModel();
        oldImage.realmSet$categoryPath("~/Images/Gallery/old.jpg");
        Realm realm = Realm.getDefaultInstance();
        // Old rows are deleted and one stale event and one stale image are written in a single
        // transaction, so Home starts from a known cache.
        realm.beginTransaction();
        realm.delete(WhatsNewModel.class);
        realm.delete(ExploreGalleryModel.class);
        realm.copyToRealm(Collections.singletonList(oldEvent));
        realm.copyToRealm(Collections.singletonList(oldImage));
        realm.commitTransaction();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager whatsNew = home.findViewById(R.id.whats_new_pager);
        waitUntil(() -> page(whatsNew, "Bridal Design Expo") != null);
        assertEquals(2, realm.where(WhatsNewModel.class).findAll().size());
        assertEquals(null, page(whatsNew, "Old event"));

        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        ExploreGalleryFragment gallery = fragment(home, ExploreGalleryFragment.class);
        // Until the server answers, the gallery shows only the single cached image; then the four
        // server images replace it.
        assertEquals(1, gallery.adapter.getItemCount()); // the cached row, before the server answers
        waitUntil(() -> gallery.adapter.getItemCount() == 4);
        for (ExploreGalleryModel image : realm.where(ExploreGalleryModel.class).findAll()) {
            // No stored path may still contain old, which shows the stale image was removed and
            // not kept beside the new ones.
            assertTrue(!image.getCategoryPath().contains("old"));
        }
        assertEquals(4, realm.where(ExploreGalleryModel.class).findAll().size());
    }

    /** Lets the city spinner report its selection, then taps Search. */
    private static void search(AlertDialog dialog) {
        // Idling the main looper for 300 ms lets the spinner's posted selection callback run; an
        // earlier click could find no city selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError when there is none.
     */
    static <T> T fragment(HomeActivity home, Class<T> type) {
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The pager's page showing this text, or null. */
    public static View page(ViewPager pager, String text) {
        // Only the pager's current child views are searched, so a page the adapter has not created
        // yet is not found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (find(pager.getChildAt(i), text) != null) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** The text view under root showing this text, or null. */
    public static TextView find(View root, String text) {
        // The root is checked before its children, and children are walked in order, so the first
        // match in depth-first order is returned.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
