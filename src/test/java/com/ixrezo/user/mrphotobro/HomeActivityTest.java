/*
 * Checks HomeActivity's first screen: its three tabs, the drawer header filled from stored
 * preferences, and the back button, which first closes an open drawer and only then finishes the
 * activity.
 */
package com.ixrezo.user.mrphotobro;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test sets, or leaves empty, the preferences it needs before building a new HomeActivity.
 */
public class HomeActivityTest extends AppTest {

    @Test
    public void showsTabsAndStoredUserInDrawerHeader() {
        // These values are stored before the activity is built, because the header is filled
        // during setup.
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userNameKey, "Asha");
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userEmailKey, "asha@visitor.example");
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, "Visitor");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Explore", tabs.getTabAt(0).getText().toString());
        assertEquals("E-Album", tabs.getTabAt(1).getText().toString());
        assertEquals("Gallery", tabs.getTabAt(2).getText().toString());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals("Asha", ((TextView) home.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("asha@visitor.example", ((TextView) home.findViewById(R.id.txt_user_email)).getText().toString());
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon()); // a user type is stored

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and the activity stays.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back finishes the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withNothingStoredShowsDefaultsAndNoDrawerIndicator() {
        // With no preferences stored, the header shows its default texts and the toolbar has no
        // navigation icon.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("User Name", ((TextView) home.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("abc.example@email.com", ((TextView) home.findViewById(R.id.txt_user_email)).getText().toString());
        assertNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
    }
}
