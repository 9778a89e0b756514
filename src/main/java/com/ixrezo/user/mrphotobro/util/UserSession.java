/*
 * Records a logged-in account in AppPreferences, with one method per kind of account. Each method
 * writes the login flag, a fixed user-type string and the profile fields from its model, each
 * through a separate preference write. Designer and photographer sessions fill the same keys; a
 * visitor session writes fewer, so the keys it leaves out keep any value an earlier session
 * stored.
 */
package com.ixrezo.user.mrphotobro.util;

import android.content.Context;

import com.ixrezo.user.mrphotobro.model.DesignerLoginModel;
import com.ixrezo.user.mrphotobro.model.PhotographerLoginModel;
import com.ixrezo.user.mrphotobro.model.UserLoginModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

public class UserSession
{
    public static void saveDesignerSession(Context ctx, DesignerLoginModel designer)
    {
        AppPreferences.putBoolean(ctx, AppPreferences.loginStatusKey, true);
        // This string is the only stored record of which kind of model filled the session.
        AppPreferences.putString(ctx, AppPreferences.userTypeKey, "Designer");
        // A later save of any kind overwrites these shared keys.
        AppPreferences.putInt(ctx, AppPreferences.userIdKey, designer.getDesignerId());
        AppPreferences.putString(ctx, AppPreferences.userNameKey, designer.getDesignerName());
        AppPreferences.putString(ctx, AppPreferences.userAddressKey, designer.getAddress());
        AppPreferences.putString(ctx, AppPreferences.userCoverPhotoPathKey, designer.getCoverPhotoPath());
        AppPreferences.putString(ctx, AppPreferences.userEmailKey, designer.getEmailId());
        AppPreferences.putString(ctx, AppPreferences.userLogoPathKey, designer.getLogoPath());
        // The rate is narrowed to float because float is the widest decimal type these preferences
        // store.
        AppPreferences.putFloat(ctx, AppPreferences.bookingRateKey, (float) designer.getBookingRate());
        AppPreferences.putString(ctx, AppPreferences.userPasswordKey, designer.getPassword());
        AppPreferences.putString(ctx, AppPreferences.userMobileNumberKey, designer.getMobileNo());
        // State and city ids are stored as single ints, taken straight from the model.
        AppPreferences.putInt(ctx, AppPreferences.userStateIdKey, designer.getStateIds());
        AppPreferences.putInt(ctx, AppPreferences.userCityIdKey, designer.getCityIds());
    }

    public static void savePhotographerSession(Context ctx, PhotographerLoginModel photographer)
    {
        AppPreferences.putBoolean(ctx, AppPreferences.loginStatusKey, true);
        // Photographer sessions use the same keys as designer ones and are told apart only by this
        // type string.
        AppPreferences.putString(ctx, AppPreferences.userTypeKey, "Photographer");
        AppPreferences.putInt(ctx, AppPreferences.userIdKey, photographer.getPhotographerId());
        AppPreferences.putString(ctx, AppPreferences.userNameKey, photographer.getPhotographerName());
        AppPreferences.putString(ctx, AppPreferences.userAddressKey, photographer.getAddress());
        AppPreferences.putString(ctx, AppPreferences.userCoverPhotoPathKey, photographer.getCoverPhotoPath());
        AppPreferences.putString(ctx, AppPreferences.userEmailKey, photographer.getEmailId());
        AppPreferences.putString(ctx, AppPreferences.userLogoPathKey, photographer.getLogoPath());
        AppPreferences.putFloat(ctx, AppPreferences.bookingRateKey, (float) photographer.getBookingRate());
        AppPreferences.putString(ctx, AppPreferences.userPasswordKey, photographer.getPassword());
        AppPreferences.putString(ctx, AppPreferences.userMobileNumberKey, photographer.getMobileNo());
        AppPreferences.putInt(ctx, AppPreferences.userStateIdKey, photographer.getStateIDs());
        AppPreferences.putInt(ctx, AppPreferences.userCityIdKey, photographer.getCityIDs());
    }

    /**
     * Writes no cover photo, logo or booking rate; those keys are neither set nor removed here.
     */
    public static void saveVisitorSession(Context ctx, UserLoginModel user)
    {
        AppPreferences.putBoolean(ctx, AppPreferences.loginStatusKey, true);
        AppPreferences.putString(ctx, AppPreferences.userTypeKey, "Visitor");
        // The visitor id goes into the same user id key that designers and photographers use.
        AppPreferences.putInt(ctx, AppPreferences.userIdKey, user.getUserId());
        AppPreferences.putString(ctx, AppPreferences.userNameKey, user.getUserName());
        AppPreferences.putString(ctx, AppPreferences.userAddressKey, user.getAddress());
        AppPreferences.putString(ctx, AppPreferences.userEmailKey, user.getEmailId());
        AppPreferences.putString(ctx, AppPreferences.userPasswordKey, user.getPassword());
        AppPreferences.putString(ctx, AppPreferences.userMobileNumberKey, user.getMobileNo());
        AppPreferences.putInt(ctx, AppPreferences.userStateIdKey, user.getStateIDs());
        AppPreferences.putInt(ctx, AppPreferences.userCityIdKey, user.getCityIDs());
    }
}
