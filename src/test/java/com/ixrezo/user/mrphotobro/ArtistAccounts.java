/*
 * Creates a new Photographer or Designer account through the app's APIInterface, stores it as the
 * logged-in user in AppPreferences, and uploads images and videos for it. signIn comes first,
 * since the upload methods take the id it returns. A type of "Designer" selects the designer
 * calls, and any other value selects the photographer calls. Each upload returns a path the helper
 * builds from type, id, category and file name, not one read from the server's answer.
 */
package com.ixrezo.user.mrphotobro;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * For the photographer and designer tests: a fresh account of their own on the stub server (so the
 * seed data others read stays as it is), its session stored as the login stores it, and media put
 * on the server the way the app's upload calls put them.
 */
public final class ArtistAccounts {

    /**
     * This counter is shared by all calls and goes into each new file name together with nanoTime.
     */
    private static int count;

    /**
     * The service is built once when the class loads and shared by every call.
     */
    public static final APIInterface api = ApiClient.getService();

    /** Registers a Photographer or Designer, stores its id as the logged-in user, returns the id. */
    public static int signIn(String type) throws IOException {
        JsonObject form = new JsonObject();
        // The name field's key follows the type, for example DesignerName or PhotographerName.
        form.addProperty(type + "Name", "T4 " + type);
        // nanoTime makes each email distinct, so repeated runs register new accounts instead of
        // clashing.
        form.addProperty("EmailID", "t4-" + System.nanoTime() + "@" + type.toLowerCase() + ".example");
        form.addProperty("Password", "secret1");
        form.addProperty("MobileNo", "9800000004");
        form.addProperty("CityIDs", 1);
        form.addProperty("StateIDs", 1);
        // The body is read as a map. A null body, or a missing key on the next line, throws
        // NullPointerException.
        Object body = (type.equals("Designer") ? api.registerDesigner(form) : api.registerPhotographer(form)).execute().body();
        // The key is the lower-cased type plus ID, for example designerID.
        int id = ((Number) ((Map<?, ?>) body).get(type.toLowerCase() + "ID")).intValue();
        AppPreferences.putInt(RuntimeEnvironment.getApplication(), AppPreferences.userIdKey, id);
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, type);
        return id;
    }

    /** A small real JPEG (a seed image) under a new name in the app's cache folder. */
    public static File newImageFile() throws IOException {
        // ++count keeps names from one run distinct even if nanoTime were to repeat, which matters
        // because Files.copy throws when the target already exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t4-" + (++count) + "-" + System.nanoTime() + ".jpg");
        // This relative path resolves against the working directory, so the tests must run from
        // the directory that holds stubs.
        Files.copy(Paths.get("stubs/server/media/Images/Gallery/wedding.jpg"), file.toPath());
        return file;
    }

    /** Puts an image of the category on the server for the account; returns its stored path. */
    public static String uploadImage(String type, int id, String category) throws IOException {
        File file = newImageFile();
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        JsonObject details = new JsonObject();
        // details is sent only in the photographer branch; the designer branch passes id, category
        // and name as separate arguments instead.
        details.addProperty("photographerIDs", id);
        details.addProperty("category", category);
        details.addProperty("fname", file.getName());
        if (type.equals("Designer")) {
            api.uploadDesignerImage(part).execute();
            api.uploadDesignerImageDetails(id, category, file.getName()).execute();
        } else {
            api.uploadPhotogrpherImage(part).execute();
            api.uploadPhotoImageDetails(details).execute();
        }
        // The path is built here from the same parts that were sent; no response is read.
        return "~/Uploads/" + type + "/" + id + "/" + category + "/" + file.getName();
    }

    /** Puts a (tiny, not playable) video on the server for the account; returns its stored path. */
    public static String uploadVideo(String type, int id) throws IOException {
        String name = "t4-" + (++count) + "-" + System.nanoTime() + ".mp4";
        // The body is four bytes, which is enough for an upload even though it is not a real
        // video.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("video/*"), new byte[]{0, 0, 0, 24}));
        if (type.equals("Designer")) {
            api.uploadDesignerVideo(part).execute();
            api.uploadDesignerVideoDetails(name, id).execute();
        } else {
            api.uploadPhotographerVideo(part).execute();
            api.uploadPhotographerVideoDetails(name, id).execute();
        }
        // Videos go under a Videos folder instead of a category folder.
        return "~/Uploads/" + type + "/" + id + "/Videos/" + name;
    }
}
