/*
 * Static wrapper around one private SharedPreferences file named "AppData", plus the key names the
 * app stores in it. Every method reopens that file from the given context, reads or writes one
 * value, and leaves the objects it used in the shared static fields. Writes go through apply, so
 * the in-memory value changes at once and the disk write follows in the background.
 */
package com.ixrezo.user.mrphotobro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences
{
    /**
     * Every method overwrites these, so they hold whatever preferences and editor the latest call
     * used; no method reads them before reassigning them.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    private static String prefsName = "AppData";
    /**
     * Login and profile keys written at sign-in. Values of different types share the file, so each
     * key must always be read with the getter that matches how it was written.
     */
    public static String loginStatusKey = "KEY_LOGIN_STATUS";
    public static String userTypeKey = "KEY_USER_TYPE";
    public static String userIdKey = "KEY_USER_ID";
    public static String userNameKey = "KEY_USER_NAME";
    public static String userEmailKey = "KEY_USER_EMAIL";
    public static String userCoverPhotoPathKey = "KEY_USER_COVER_PHOTO_PATH";
    public static String userLogoPathKey = "KEY_USER_LOGO_PATH";
    public static String bookingRateKey = "KEY_BOOKING_RATE";
    public static String userPasswordKey = "KEY_USER_PASSWORD";
    public static String userMobileNumberKey = "KEY_USER_MOBILE_NUMBER";
    public static String userAddressKey = "KEY_USER_ADDRESS";
    public static String userStateIdKey = "KEY_USER_STATE_ID";
    public static String userCityIdKey = "KEY_USER_CITY_ID";
    /**
     * One key per photo category, followed by the video and e-album keys.
     */
    public static String weddingPhotosKey = "KEY_WEDDING_PHOTOS";
    public static String preWeddingPhotosKey = "KEY_PRE_WEDDING_PHOTOS";
    public static String postWeddingPhotosKey = "KEY_POST_WEDDING_PHOTOS";
    public static String candidPhotosKey = "KEY_CANDID_PHOTOS";
    public static String fashionPhotosKey = "KEY_FASHION_PHOTOS";
    public static String kidsPhotosKey = "KEY_KIDS_PHOTOS";
    public static String familyPhotosKey = "KEY_FAMILY_PHOTOS";
    public static String portraitPhotosKey = "KEY_PORTRAIT_PHOTOS";
    public static String foodPhotosKey = "KEY_FOOD_PHOTOS";
    public static String productPhotosKey = "KEY_PRODUCT_PHOTOS";
    public static String eventsPhotosKey = "KEY_EVENTS_PHOTOS";
    public static String maternityPhotosKey = "KEY_MATERNITY_PHOTOS";
    public static String engagementPhotosKey = "KEY_ENGAGEMENT_PHOTOS";
    public static String userVideosKey = "KEY_USER_VIDEOS";
    public static String eAlbumDataKey = "KEY_E_ALBUM_DATA";
    public static String eAlbumPinKey = "KEY_E_ALBUM_PIN";
    public static String eAlbumUiDataKey = "KEY_E_ALBUM_UI_DATA";

    /**
     * After a key is removed, the next get returns the caller's default.
     */
    public static void remove(Context context, String key)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }


    public static void putFloat(Context context, String key, float value)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Returns defValue when the key is absent; a key stored under another type throws
     * ClassCastException instead.
     */
    public static float getFloat(Context context, String key, float defValue)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getFloat(key, defValue);
    }

    /**
     * Each put opens its own editor and applies it at once, so a sequence of puts is not one
     * atomic write.
     */
    public static void putInt(Context context, String key, int value)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(Context context, String key, int defValue)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defValue);
    }

    /**
     * A null value removes the key, the same as remove.
     */
    public static void putString(Context context, String key, String value)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns defValue, which may be null, when nothing is stored.
     */
    public static String getString(Context context, String key, String defValue)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }
}
