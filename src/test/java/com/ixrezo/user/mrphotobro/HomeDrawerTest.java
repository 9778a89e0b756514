/*
 * Drives HomeActivity's navigation drawer menu and checks the Intent each item starts, including
 * the share chooser and the About screen. The logout test stores a signed-in session and logs out.
 * It then checks that every stored session value and the header are reset, and logs out again to
 * see the not-signed-in message.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.contactus.ContactUsActivity;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.profile.MyProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDrawerTest extends AppTest {

    /**
     * Opens the drawer, fires the item and runs the looper so posted work completes. It then
     * returns and removes the next started Intent, or returns null when nothing was started.
     */
    private static Intent select(HomeActivity home, int item) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each select consumes one Intent, so each assertion sees only its own item's launch.
        assertEquals(BookingsActivity.class.getName(), select(home, R.id.nav_top_bookings).getComponent().getClassName());
        assertEquals(MyProfileActivity.class.getName(), select(home, R.id.nav_user_profile).getComponent().getClassName());
        assertEquals(ContactUsActivity.class.getName(), select(home, R.id.nav_contact_us).getComponent().getClassName());

        Intent about = select(home, R.id.nav_about_us);
        // The About screen is built from the very Intent the drawer sent.
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(((TextView) aboutUs.findViewById(R.id.txt_about_us)).getText().toString().contains("Professional in photography"));

        // Share wraps a SEND intent in a chooser, and the inner intent is read from EXTRA_INTENT.
        Intent chooser = select(home, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Here is the share content body", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logoutClearsTheSessionOnlyWhenSignedIn() {
        // Stores a signed-in Visitor session before the activity is built.
        AppPreferences.putBoolean(RuntimeEnvironment.getApplication(), AppPreferences.loginStatusKey, true);
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, "Visitor");
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userNameKey, "Asha Rao");
        AppPreferences.putInt(RuntimeEnvironment.getApplication(), AppPreferences.userIdKey, 1);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();

        // Logout starts no activity, so select returns null.
        assertNull(select(controller.get(), R.id.nav_user_logout));
        assertEquals("Sign out successfully... ", ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getString(controller.get(), AppPreferences.userTypeKey, null));
        assertEquals(0, AppPreferences.getInt(controller.get(), AppPreferences.userIdKey, 0));
        // The status reads false despite the true default given here, so logout writes false
        // rather than removing the key.
        assertFalse(AppPreferences.getBoolean(controller.get(), AppPreferences.loginStatusKey, true));
        // userNameView is a static field of HomeActivity, read directly.
        assertEquals("User Name", HomeActivity.userNameView.getText().toString());

        // The session is already cleared, so this second logout only shows the other toast.
        select(controller.get(), R.id.nav_user_logout);
        assertEquals("You are not signed in ! ", ShadowToast.getTextOfLatestToast());
    }
}
