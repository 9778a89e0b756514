/*
 * Tests the profile screen against the app's server. One visitor account is created and logged in
 * through the API, its stored state and city are shown, changing the state clears the city, and
 * saving writes the server's answer back into the session. The second test runs the form's checks
 * one click at a time, each click stopping at the first unmet rule, then saves a typed email. Both
 * use the registration test's search-dialog pick for state and city.
 */
package com.ixrezo.user.mrphotobro.profile;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ixrezo.user.mrphotobro.ArtistAccounts.signIn;
import static com.ixrezo.user.mrphotobro.registration.RegistrationFormActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyProfileActivityTest extends AppTest {

    /**
     * Reads a field's current text, used both to wait for loading and to check values.
     */
    private static String text(MyProfileActivity profile, int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void profileLoadsPicksStateAndCityAndSavesTheUpdate() throws Exception {
        // A visitor of our own, in Mumbai, logged in.
        JsonObject account = new JsonObject();
        account.addProperty("UserName", "Devi Profile");
        account.addProperty("EmailID", "devi@visitor.example");
        account.addProperty("Password", "devi123");
        // State and city go as string ids; the server maps them to the names asserted below.
        account.addProperty("StateIDs", "1");
        account.addProperty("CityIDs", "1");
        APIInterface api = RetrofitClient.getRetrofit().create(APIInterface.class);
        api.registerUser(account).execute();
        // The login answer becomes the visitor session before the activity is built, so the
        // profile has an account to load.
        UserSession.saveVisitorSession(RuntimeEnvironment.getApplication(), api.doUserLogin("devi@visitor.example", "devi123").execute().body());

        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Waiting on the city text covers the asynchronous load; the other fields are read only
        // after it.
        waitUntil(() -> text(profile, R.id.city_edit_text).equals("Mumbai"));
        assertEquals("Maharashtra", text(profile, R.id.state_edit_text));
        assertEquals("Devi Profile", text(profile, R.id.name_edit_text));
        // The email of an account that has one cannot be edited, and the booking rate row is
        // hidden for visitors.
        assertFalse(profile.findViewById(R.id.email_edit_text).isEnabled());
        assertEquals(View.GONE, profile.findViewById(R.id.booking_text_layout).getVisibility());

        pick(profile, R.id.state_edit_text, "go", "Goa");
        // A new state empties the city, so a city from the old state is never sent.
        assertEquals("", text(profile, R.id.city_edit_text));
        // An empty search lists every city of the chosen state.
        pick(profile, R.id.city_edit_text, "", "Panaji");
        type(profile, R.id.name_edit_text, "Devi Updated");
        type(profile, R.id.mobile_edit_text, "9200000001");
        type(profile, R.id.address_edit_text, "2 Old Road");
        click(profile, R.id.update_button);
        waitUntil(profile::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        // The session holds what the server answered.
        assertEquals("Devi Updated", AppPreferences.getString(profile, AppPreferences.userNameKey, ""));
        assertEquals("9200000001", AppPreferences.getString(profile, AppPreferences.userMobileNumberKey, ""));
        // State and city ids come from the server's reply, not from the picked names.
        assertEquals(3, AppPreferences.getInt(profile, AppPreferences.userStateIdKey, 0));
        assertEquals(5, AppPreferences.getInt(profile, AppPreferences.userCityIdKey, 0));
    }

    @Test
    public void formRulesAreCheckedInOrderThenATypedEmailIsSaved() throws Exception {
        signIn("Photographer"); // a session with no email: the field is open
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Fields and messages pair by index. Each click shows only the first unmet rule, and
        // typing x meets it, so the next click moves on; x even passes the email rule here.
        int[] fields = {R.id.name_edit_text, R.id.email_edit_text, R.id.mobile_edit_text, R.id.address_edit_text};
        int[] messages = {R.string.please_enter_name, R.string.please_enter_email, R.string.please_enter_mobile, R.string.please_enter_address};
        for (int i = 0; i < fields.length; i++) {
            click(profile, R.id.update_button);
            assertEquals(profile.getString(messages[i]), error(profile, fields[i]));
            type(profile, fields[i], "x");
        }
        // The booking rate is cleared first, so its rule fires whatever the field held.
        type(profile, R.id.booking_rate_edit_text, "");
        click(profile, R.id.update_button);
        assertEquals(profile.getString(R.string.please_enter_booking_rate), error(profile, R.id.booking_rate_edit_text));
        type(profile, R.id.booking_rate_edit_text, "100");
        click(profile, R.id.update_button);
        assertEquals(profile.getString(R.string.please_select_state), error(profile, R.id.state_edit_text));
        pick(profile, R.id.state_edit_text, "", "Maharashtra");
        click(profile, R.id.update_button);
        assertEquals(profile.getString(R.string.please_select_city), error(profile, R.id.city_edit_text));
        pick(profile, R.id.city_edit_text, "", "Pune");
        click(profile, R.id.update_button);
        // Password is the last rule, and the screen stays open through every refusal.
        assertEquals(profile.getString(R.string.please_enter_password), error(profile, R.id.password_edit_text));
        assertFalse(profile.isFinishing());

        // The x typed earlier is replaced, and the session then holds the typed address.
        type(profile, R.id.email_edit_text, "typed@photo.example");
        type(profile, R.id.password_edit_text, "secret1");
        click(profile, R.id.update_button);
        waitUntil(profile::isFinishing);
        assertEquals("typed@photo.example", AppPreferences.getString(profile, AppPreferences.userEmailKey, ""));
    }
}
