/*
 * Robolectric tests run the designer screens against the server. Login stores the user id and type
 * and moves to the dashboard; a gallery folder opens its images list where one image is deleted;
 * the video tab plays and deletes a video; the upload tab sends a picked video that the video tab
 * then lists. Accounts, uploads and direct API checks come from ArtistAccounts, while file
 * picking, permission answers, deletion through a list and the tab and cover checks are the
 * PhotographerTest helpers, called with designer views and the designer dashboard class.
 */
package com.ixrezo.user.mrphotobro.designer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.designer.view.activity.DesignerDashBoardActivity;
import com.ixrezo.user.mrphotobro.designer.view.activity.DesignerImagesListActivity;
import com.ixrezo.user.mrphotobro.designer.view.activity.LoginDesignerActivity;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.ixrezo.user.mrphotobro.ArtistAccounts.api;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.signIn;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.uploadImage;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.uploadVideo;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.PERMISSION_GRANTED_ALL;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.answerPermissions;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.assertCoverLoaded;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.assertTabs;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.deleteThroughList;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.pick;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.playAndDelete;
import static com.ixrezo.user.mrphotobro.photographer.PhotographerTest.selectTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The designer program (login, gallery, videos, upload). Its rules (login fields, upload size and category,
 * permissions, refusals) are the photographer's code line for line, tested in PhotographerTest.
 */
public class DesignerTest extends AppTest {

    @Test
    public void loginFromItsOwnEntryOpensDashboard() {
        LoginDesignerActivity login = Robolectric.buildActivity(LoginDesignerActivity.class).setup().get();
        logIn(login, R.id.edit_designer_uid, "riya@design.example", R.id.edit_designer_pass, "design123");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DesignerDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself after starting the dashboard.
        assertTrue(login.isFinishing());
        // The stored id must equal the id the server gives this account, and the type must read
        // Designer.
        assertEquals(4, AppPreferences.getInt(login, AppPreferences.userIdKey, 0));
        assertEquals("Designer", AppPreferences.getString(login, AppPreferences.userTypeKey, ""));

        // Robolectric does not start the next activity itself, so the captured intent is replayed
        // into a new dashboard.
        DesignerDashBoardActivity dash = Robolectric.buildActivity(DesignerDashBoardActivity.class, next).setup().get();
        assertTabs(dash.findViewById(R.id.tab_layout_designer_dashboard));
        assertCoverLoaded(dash.findViewById(R.id.img_designer_dashboard_cover));
    }

    @Test
    public void galleryCategoryOpensItsImagesAndDeletesOne() throws Exception {
        // signIn gives the designer id used for the upload here and for the server check after the
        // delete.
        int id = signIn("Designer");
        uploadImage("Designer", id, "Fashion");
        DesignerDashBoardActivity dash = Robolectric.buildActivity(DesignerDashBoardActivity.class).setup().get();
        View fashion = dash.findViewById(R.id.designer_folder_fashion);
        // The folder gets its click listener only after the dashboard's data loads, so the click
        // waits for it; an earlier click would start nothing.
        waitUntil(fashion::hasOnClickListeners);
        fashion.performClick();
        Intent open = shadowOf(dash).getNextStartedActivity();
        // The intent's key extra names the stored list for the Fashion category that the images
        // screen shows.
        assertEquals(AppPreferences.fashionPhotosKey, open.getStringExtra("key"));

        DesignerImagesListActivity list = Robolectric.buildActivity(DesignerImagesListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.designer_images_list_recycler_view);
        waitUntil(() -> rows.getChildCount() == 1);
        deleteThroughList(list, rows.getChildAt(0).findViewById(R.id.img_designer_image_item), DesignerDashBoardActivity.class);
        // The server is queried directly after the delete, so the test covers the server side and
        // not only the list.
        assertTrue(api.getDesignerImages(id, "Fashion").execute().body().isEmpty());
    }

    @Test
    public void videoTabListsPlaysAndDeletesAVideo() throws Exception {
        int id = signIn("Designer");
        String path = uploadVideo("Designer", id);
        DesignerDashBoardActivity dash = Robolectric.buildActivity(DesignerDashBoardActivity.class).setup().get();
        // Tab index 1 is the video list; index 2, used below, is the upload form.
        selectTab(dash.findViewById(R.id.tab_layout_designer_dashboard), 1);
        RecyclerView videos = dash.findViewById(R.id.recycler_view_designer_video);
        waitUntil(() -> videos.getChildCount() == 1);
        playAndDelete(dash, videos.getChildAt(0), path, DesignerDashBoardActivity.class);
        assertTrue(api.getDesignerVideo(id).execute().body().isEmpty());
    }

    @Test
    public void uploadTabSendsPickedVideoThenItsDetailsAndVideoTabShowsIt() throws Exception {
        signIn("Designer");
        DesignerDashBoardActivity dash = Robolectric.buildActivity(DesignerDashBoardActivity.class).setup().get();
        selectTab(dash.findViewById(R.id.tab_layout_designer_dashboard), 2);
        waitUntil(() -> dash.findViewById(R.id.btn_designer_upload) != null);
        dash.findViewById(R.id.radio_button_designer_video).performClick();
        // With video chosen the category field is hidden, so the upload below runs with a file
        // only.
        assertEquals(View.GONE, dash.findViewById(R.id.category_text_view).getVisibility());
        // nanoTime gives each run its own file name in the cache, and the four bytes make the file
        // non-empty.
        File video = new File(dash.getCacheDir(), "t4-" + System.nanoTime() + ".mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        pick(dash, R.id.btn_designer_file_browse, "video/*", video);
        Button upload = dash.findViewById(R.id.btn_designer_upload);
        // Picking a file enables the upload button; after a successful upload it is disabled
        // again.
        assertTrue(upload.isEnabled());
        upload.performClick();
        // Permissions are answered after the click, since the upload asks for them only then;
        // granting all lets it go on.
        answerPermissions(dash, PERMISSION_GRANTED_ALL);
        waitUntil(() -> "Video uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isEnabled());

        selectTab(dash.findViewById(R.id.tab_layout_designer_dashboard), 1);
        RecyclerView videos = dash.findViewById(R.id.recycler_view_designer_video);
        waitUntil(() -> videos.getChildCount() == 1);
    }
}
