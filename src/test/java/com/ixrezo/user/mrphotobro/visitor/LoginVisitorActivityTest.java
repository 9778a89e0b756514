/*
 * Tests visitor login. A good login saves the session keys in AppPreferences and puts the user's
 * email in the home screen's drawer. Empty fields are stopped with per-field errors, a wrong
 * password ends in an alert while the screen stays open, and nothing is stored. The home activity
 * is built first in both tests so that it exists while login runs.
 */
package com.ixrezo.user.mrphotobro.visitor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginVisitorActivityTest extends AppTest {

    private static void logIn(LoginVisitorActivity login, String user, String password) {
        // Passes this screen's user id and password field ids to the shared AppTest helper.
        AppTest.logIn(login, R.id.edit_visitor_uid, user, R.id.edit_visitor_pass, password);
    }

    @Test
    public void loginStoresTheSessionAndShowsTheUserInTheDrawer() {
        // Home must already be built, because the last assertion reads the drawer email from this
        // instance after login finishes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoginVisitorActivity login = Robolectric.buildActivity(LoginVisitorActivity.class).setup().get();
        logIn(login, "asha@visitor.example", "visitor123");
        waitUntil(login::isFinishing);

        assertEquals("Visitor", AppPreferences.getString(login, AppPreferences.userTypeKey, ""));
        assertEquals(1, AppPreferences.getInt(login, AppPreferences.userIdKey, 0));
        assertEquals("Asha Rao", AppPreferences.getString(login, AppPreferences.userNameKey, ""));
        assertEquals(1, AppPreferences.getInt(login, AppPreferences.userCityIdKey, 0));
        assertEquals("asha@visitor.example", ((TextView) home.findViewById(R.id.txt_user_email)).getText().toString());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        LoginVisitorActivity login = Robolectric.buildActivity(LoginVisitorActivity.class).setup().get();
        // One screen is reused for three attempts: an empty user id, then an empty password, then
        // a wrong password.
        logIn(login, "", "visitor123");
        assertEquals("Please enter user id", error(login, R.id.edit_visitor_uid));
        logIn(login, "asha@visitor.example", "");
        assertEquals("Please enter password", error(login, R.id.edit_visitor_pass));

        logIn(login, "asha@visitor.example", "wrong");
        // ProgressDialog extends AlertDialog, so while the request runs the latest alert is the
        // progress itself. The wait ends once another dialog, the result, has replaced it.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid Credentials...", shadowOf(refused).getMessage().toString());
        assertFalse(login.isFinishing());
        // A null default tells a key that was never written apart from a stored empty string.
        assertNull(AppPreferences.getString(login, AppPreferences.userTypeKey, null));
    }
}
