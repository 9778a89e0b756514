/*
 * Drives the photographer screens under Robolectric against the app's server: logging in to the
 * dashboard, opening a gallery folder and deleting its image, playing and deleting an uploaded
 * video, and sending an image from the uploads tab, then the refusals of bad logins and bad
 * uploads. Accounts and media are put on the server first through ArtistAccounts, and results are
 * read back through its api rather than from the screen alone. The public static helpers carry
 * steps other tests reuse. An upload needs them in this order: open the uploads tab, choose a
 * category, pick a file, click upload, then answer the permission request.
 */
package com.ixrezo.user.mrphotobro.photographer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.ImageFullScreenDialog;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.VideoFullScreenActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.ImagesListActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.LoginPhotoActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.PhotographerDashBoardActivity;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.RandomAccessFile;

import static com.ixrezo.user.mrphotobro.ArtistAccounts.api;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.newImageFile;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.signIn;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.uploadImage;
import static com.ixrezo.user.mrphotobro.ArtistAccounts.uploadVideo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/** The photographer program (login, gallery, videos, upload), then its login and upload rules. */
public class PhotographerTest extends AppTest {

    /**
     * Logs in with an account the server already holds, then builds the dashboard from the very
     * intent the login started.
     */
    @Test
    public void loginFromItsOwnEntryOpensDashboard() {
        LoginPhotoActivity login = Robolectric.buildActivity(LoginPhotoActivity.class).setup().get();
        logIn(login, R.id.edit_photo_uid, "arjun@photo.example", R.id.edit_photo_pass, "photo123");
        // The login answer arrives asynchronously; peeking leaves the intent queued for the get on
        // the next line.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PhotographerDashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The id is whatever the server assigned to this account; the type string is stored with
        // it.
        assertEquals(2, AppPreferences.getInt(login, AppPreferences.userIdKey, 0));
        assertEquals("Photographer", AppPreferences.getString(login, AppPreferences.userTypeKey, ""));

        PhotographerDashBoardActivity dash = Robolectric.buildActivity(PhotographerDashBoardActivity.class, next).setup().get();
        assertTabs(dash.findViewById(R.id.tab_layout_photo_dashboard));
        assertCoverLoaded(dash.findViewById(R.id.img_photo_dashboard_cover));
    }

    @Test
    public void galleryCategoryOpensItsImagesAndDeletesOne() throws Exception {
        int id = signIn("Photographer");
        uploadImage("Photographer", id, "Food");
        PhotographerDashBoardActivity dash = Robolectric.buildActivity(PhotographerDashBoardActivity.class).setup().get();
        View food = dash.findViewById(R.id.folder_food);
        // The folder has no click listener until the dashboard attaches one, so a click made
        // earlier would do nothing.
        waitUntil(food::hasOnClickListeners);
        food.performClick();
        Intent open = shadowOf(dash).getNextStartedActivity();
        // The folder hands the list screen its category's preference key under the extra "key".
        assertEquals(AppPreferences.foodPhotosKey, open.getStringExtra("key"));

        ImagesListActivity list = Robolectric.buildActivity(ImagesListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.photographer_photo_list_recycler_view);
        waitUntil(() -> rows.getChildCount() == 1);
        deleteThroughList(list, rows.getChildAt(0).findViewById(R.id.img_photographer_photo_item), PhotographerDashBoardActivity.class);
        // The server is asked directly, so the test fails if the delete only changed the screen.
        assertTrue(api.getPhotoByCategory(id, "Food").execute().body().isEmpty());
    }

    /**
     * Tab 1 is VIDEO, as assertTabs shows; the seeded video must be the only row, play at its
     * server URL and then delete.
     */
    @Test
    public void videoTabListsPlaysAndDeletesAVideo() throws Exception {
        int id = signIn("Photographer");
        // The returned path is the server's stored path, from which playAndDelete builds the
        // expected URL.
        String path = uploadVideo("Photographer", id);
        PhotographerDashBoardActivity dash = Robolectric.buildActivity(PhotographerDashBoardActivity.class).setup().get();
        selectTab(dash.findViewById(R.id.tab_layout_photo_dashboard), 1);
        RecyclerView videos = dash.findViewById(R.id.recycler_view_photographer_video);
        waitUntil(() -> videos.getChildCount() == 1);
        // Here the dashboard itself is the screen that finishes and reopens after the delete.
        playAndDelete(dash, videos.getChildAt(0), path, PhotographerDashBoardActivity.class);
        assertTrue(api.getPhotographerVideo(id).execute().body().isEmpty());
    }

    @Test
    public void uploadTabSendsPickedImageThenItsDetails() throws Exception {
        int id = signIn("Photographer");
        PhotographerDashBoardActivity dash = uploadsTab();
        Button upload = dash.findViewById(R.id.btn_upload);
        // Nothing is picked yet, so upload is off.
        assertFalse(upload.isEnabled());
        chooseCategory(dash, "Food");
        File image = newImageFile();
        pick(dash, R.id.btn_file_browse, "image/*", image);
        assertTrue(upload.isEnabled());
        upload.performClick();
        // The click first asks for permissions; the file goes up only once all three are granted.
        answerPermissions(dash, PERMISSION_GRANTED_ALL);
        waitUntil(() -> "Image uploaded successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the pick, which turns upload off again.
        assertFalse(upload.isEnabled());
        // The stored path is built from type, user id, category and file name, e.g. id 7 and a.jpg
        // give ~/Uploads/Photographer/7/Food/a.jpg.
        assertEquals("~/Uploads/Photographer/" + id + "/Food/" + image.getName(),
                api.getPhotoByCategory(id, "Food").execute().body().get(0).getCategoryPath());
    }

    /**
     * The user id is checked before the password, and a wrong password gets an alert without
     * leaving the screen or setting the login flag.
     */
    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() {
        LoginPhotoActivity login = Robolectric.buildActivity(LoginPhotoActivity.class).setup().get();
        EditText user = login.findViewById(R.id.edit_photo_uid), password = login.findViewById(R.id.edit_photo_pass);
        // With both fields empty only the user id error is asserted, since that field is checked
        // first.
        logIn(login, R.id.edit_photo_uid, "", R.id.edit_photo_pass, "");
        assertEquals("Please enter user id", user.getError().toString());
        logIn(login, R.id.edit_photo_uid, "arjun@photo.example", R.id.edit_photo_pass, "");
        assertEquals("Please enter password", password.getError().toString());
        logIn(login, R.id.edit_photo_uid, "arjun@photo.example", R.id.edit_photo_pass, "wrong");
        waitForAlert("Invalid Credentials...");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppPreferences.getBoolean(login, AppPreferences.loginStatusKey, false));
    }

    /**
     * Walks the upload checks in the order the dashboard meets them: size when picking,
     * permissions on upload, then category.
     */
    @Test
    public void uploadRefusesOversizeFilesDeniedPermissionsAndMissingCategory() throws Exception {
        signIn("Photographer");
        PhotographerDashBoardActivity dash = uploadsTab();
        Button upload = dash.findViewById(R.id.btn_upload);
        pick(dash, R.id.btn_file_browse, "image/*", newImageFile());
        // A valid pick alone enables upload; the category is checked only when sending.
        assertTrue(upload.isEnabled());
        // Over the limit: the image picked before is no longer the one to send.
        pick(dash, R.id.btn_file_browse, "image/*", sized(dash, "t4-big.jpg", 6));
        // 6 MB fails the 5 MB image limit; the toast text must match exactly.
        assertEquals("Please select photo size less than 5 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isEnabled());
        dash.findViewById(R.id.radio_button_video).performClick();
        pick(dash, R.id.btn_file_browse, "video/*", sized(dash, "t4-big.mp4", 11));
        assertEquals("Please select video size less than 10 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isEnabled());
        dash.findViewById(R.id.radio_button_image).performClick();

        // A gallery whose provider gives the item no file path: the pick goes on without one.
        Robolectric.setupContentProvider(NoPathProvider.class, "t4.nopath");
        // The result is delivered by hand because pick would build a file URI, while this one is a
        // content URI on the provider registered above.
        dash.findViewById(R.id.btn_file_browse).performClick();
        // No assertion follows: the test only requires that a result with no file path does not
        // throw.
        shadowOf(dash).receiveResult(shadowOf(dash).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://t4.nopath/images/1")));

        pick(dash, R.id.btn_file_browse, "image/*", newImageFile());
        assertTrue(upload.isEnabled());
        upload.performClick();
        // -1 is PackageManager.PERMISSION_DENIED, given for camera, write and read storage alike.
        answerPermissions(dash, new int[]{-1, -1, -1});
        assertEquals("Image uploading permission denied ", ShadowToast.getTextOfLatestToast());
        upload.performClick();
        // Granted this time, so the send gets as far as the category rule, which no step in this
        // test satisfies.
        answerPermissions(dash, PERMISSION_GRANTED_ALL);
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The refusal comes back as an alert, not a toast, carrying the server's own text.
     */
    @Test
    public void refusedDetailsCallShowsServerMessage() throws Exception {
        // No session stored: the file goes up, but the details name no account, and the server refuses them.
        PhotographerDashBoardActivity dash = uploadsTab();
        chooseCategory(dash, "Wedding");
        pick(dash, R.id.btn_file_browse, "image/*", newImageFile());
        dash.findViewById(R.id.btn_upload).performClick();
        answerPermissions(dash, PERMISSION_GRANTED_ALL);
        waitForAlert("No photographer with id 0");
        // Nothing was stored under id 0 for Wedding, so the refused details left no record.
        assertTrue(api.getPhotoByCategory(0, "Wedding").execute().body().isEmpty());
    }

    // ---------------------------------------------------------------- steps shared with the designer's test

    public static final int[] PERMISSION_GRANTED_ALL = {0, 0, 0};

    /**
     * Makes a file of the given size in the activity's cache dir; the length is megabytes times
     * 1048576 bytes, so 6 gives 6291456. A file already under that name is cut or extended to the
     * new size.
     */
    private static File sized(Activity host, String name, double megabytes) throws Exception {
        File file = new File(host.getCacheDir(), name);
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength((long) (megabytes * 1048576));
        }
        return file;
    }

    /** A picker's provider that lists the item by name only, with no "_data" (file path) column. */
    public static class NoPathProvider extends ContentProvider {
        /**
         * Returning true lets Robolectric register the provider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever projection is asked for, the cursor has only the display-name column, so a
            // lookup of _data gives index -1.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"picked.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Insert, delete and update store nothing; only query answers.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Builds a fresh dashboard, selects tab 2 (UPLOADS) and waits until the upload button can be
     * found.
     */
    private static PhotographerDashBoardActivity uploadsTab() {
        PhotographerDashBoardActivity dash = Robolectric.buildActivity(PhotographerDashBoardActivity.class).setup().get();
        selectTab(dash.findViewById(R.id.tab_layout_photo_dashboard), 2);
        waitUntil(() -> dash.findViewById(R.id.btn_upload) != null);
        return dash;
    }

    public static void waitForAlert(String message) {
        // String.valueOf turns a missing message into "null", so the comparison never throws while
        // waiting.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }

    public static void assertTabs(TabLayout tabs) {
        // selectTab callers rely on this order: 1 is VIDEO and 2 is UPLOADS.
        assertEquals(3, tabs.getTabCount());
        assertEquals("GALLERY", tabs.getTabAt(0).getText().toString());
        assertEquals("VIDEO", tabs.getTabAt(1).getText().toString());
        assertEquals("UPLOADS", tabs.getTabAt(2).getText().toString());
    }

    /** The stored cover arrives from the server, resized to 800 x 900 (the placeholder is smaller). */
    public static void assertCoverLoaded(ImageView cover) {
        // The instanceof check comes first so the cast never fails while another drawable is
        // shown; only the width is compared.
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth() == 800);
    }

    public static void selectTab(TabLayout tabs, int index) {
        tabs.getTabAt(index).select();
        waitUntil(() -> tabs.getSelectedTabPosition() == index);
    }

    public static void chooseCategory(Activity host, String category) {
        // The click opens an alert listing the category names; the latest alert is taken as that
        // dialog.
        host.findViewById(R.id.category_text_view).performClick();
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Every item equal to the name is clicked, so a duplicate would be clicked twice; with no
        // match the text stays unchanged and the final assert fails.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).equals(category)) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
            }
        }
        assertEquals(category, ((android.widget.TextView) host.findViewById(R.id.category_text_view)).getText().toString());
    }

    /** Browse, then the picker answers with the file. */
    public static void pick(Activity host, int browseButton, String type, File file) {
        host.findViewById(browseButton).performClick();
        // Taking the request removes it from the queue, so each pick consumes exactly one browse.
        Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        assertEquals(type, asked.getType());
        shadowOf(host).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * The upload asked (through EasyPermissions) for camera and storage; the user answers and the
     * answer comes back the way Android delivers it, on to the fragment's onRequestPermissionsResult.
     */
    public static void answerPermissions(Activity host, int[] answers) {
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // The answers array lines up with these names: index 0 camera, 1 write storage, 2 read
        // storage.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers);
        // Reflection is needed because dispatchActivityResult is not public; the
        // requestPermissions who-string sends this intent down the permission path instead of
        // onActivityResult.
        ReflectionHelpers.callInstanceMethod(Activity.class, host, "dispatchActivityResult",
                from(String.class, "@android:requestPermissions:"), from(int.class, asked.requestCode),
                from(int.class, Activity.RESULT_OK), from(Intent.class, answer), from(String.class, "ACTIVITY_RESULT"));
    }

    /** Tap = full screen, long press = confirm, YES = deleted, the list closed and the dashboard opened again. */
    public static void deleteThroughList(Activity list, View image, Class<?> dashboard) {
        image.performClick();
        // The dialog is dismissed so the long press starts with no full-screen dialog open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageFullScreenDialog);
        ShadowDialog.getLatestDialog().dismiss();
        confirmDelete(list, image, dashboard);
    }

    /** Tap = VideoFullScreenActivity playing the video's URL, then long press deletes it. */
    public static void playAndDelete(Activity dash, View row, String path, Class<?> dashboard) {
        // The card view, not the row itself, carries the tap and long-press listeners.
        row.findViewById(R.id.card_view_video_item).performClick();
        Intent play = shadowOf(dash).getNextStartedActivity();
        // The expected URL is the media host plus the stored path with its ~ removed, e.g.
        // ~/Uploads/v.mp4 becomes host + /Uploads/v.mp4.
        String url = "http://www.media-host.example" + path.replace("~", "");
        assertEquals(url, play.getStringExtra("VideoURI"));
        VideoFullScreenActivity player = Robolectric.buildActivity(VideoFullScreenActivity.class, play).setup().get();
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        confirmDelete(dash, row.findViewById(R.id.card_view_video_item), dashboard);
    }

    private static void confirmDelete(Activity screen, View item, Class<?> dashboard) {
        // The same confirm message appears for image and video items.
        item.performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to delete image.. ?", shadowOf(ask).getMessage().toString());
        // YES deletes on the server; the screen finishing shows the call came back.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        // The reopened dashboard is the screen's next queued intent.
        assertEquals(dashboard.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
