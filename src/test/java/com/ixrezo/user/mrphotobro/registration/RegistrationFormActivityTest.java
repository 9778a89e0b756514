/*
 * Tests the registration form for each user type against the stub server. The utype extra decides
 * the form's fields and which login screen follows a successful sign-up. Sign-up needs the mobile
 * number verified: typing a number makes the server send a code, which the test reads from
 * StubServer and types back. The form's checks are run one click at a time in their fixed order,
 * and a wrong code or an email the server already holds is refused. pick is public and also serves
 * the profile test.
 */
package com.ixrezo.user.mrphotobro.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.designer.view.activity.LoginDesignerActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.LoginPhotoActivity;
import com.ixrezo.user.mrphotobro.photographer.view.activity.PhotographerDashBoardActivity;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.visitor.LoginVisitorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationFormActivityTest extends AppTest {

    /**
     * The user type travels in the utype extra, which must be set before the activity is built.
     */
    private static RegistrationFormActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationFormActivity.class).putExtra("utype", type);
        return Robolectric.buildActivity(RegistrationFormActivity.class, intent).setup().get();
    }

    /** Opens a search dialog from its field, searches and picks the item with that label. */
    public static void pick(Activity screen, int field, String search, String label) {
        // Waits until no progress dialog is showing, so the dialog found below is the search
        // dialog and not the progress one.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
        click(screen, field);
        // The dialog is read by position: the content root's first child is a column whose child 1
        // is the search box and child 2 the list, so reordering that layout breaks this helper.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        ((EditText) column.getChildAt(1)).setText(search);
        ListView list = (ListView) column.getChildAt(2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched after the search filters the list; performItemClick gets no view,
            // and no match picks nothing.
            if (label.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
    }

    /** Types the mobile number, waits for the code the server was sent and types it. */
    private static void verifyMobile(Activity form, String mobile) {
        type(form, R.id.mobile_edit_text, mobile);
        // Both must hold: the OTP field shown and a code recorded by the stub server for this
        // number.
        waitUntil(() -> form.findViewById(R.id.otp_edit_text).getVisibility() == View.VISIBLE && StubServer.lastOtp(mobile) != null);
        // The right code verifies the number, which hides the field again, as the visitor test
        // asserts.
        type(form, R.id.otp_edit_text, StubServer.lastOtp(mobile));
    }

    /**
     * Fills the remaining fields with valid values; the booking rate is typed even where the field
     * is hidden.
     */
    private static void fill(Activity form, String name, String email, String password) {
        type(form, R.id.name_edit_text, name);
        type(form, R.id.email_edit_text, email);
        type(form, R.id.address_edit_text, "1 Test Lane");
        type(form, R.id.booking_edit_text, "9000");
        type(form, R.id.password_edit_text, password);
        type(form, R.id.re_password_edit_text, password);
    }

    private static Intent signUp(RegistrationFormActivity form) {
        click(form, R.id.sign_up_button);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // Success shows the registration_success toast before the login screen starts.
        assertEquals(form.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void visitorRegistersWithStateCityAndOtpThenLogsIn() {
        Robolectric.buildActivity(HomeActivity.class).setup(); // the visitor app's home, below its login
        RegistrationFormActivity form = open("Visitor");
        // Visitors get no booking-rate field.
        assertEquals(View.GONE, form.findViewById(R.id.booking_edit_text).getVisibility());
        // kar narrows the state list; an empty search lists every city.
        pick(form, R.id.state_edit_text, "kar", "Karnataka");
        pick(form, R.id.city_edit_text, "", "Mysuru");
        assertEquals("Mysuru", ((TextView) form.findViewById(R.id.city_edit_text)).getText().toString());
        verifyMobile(form, "9100000001");
        assertEquals(View.GONE, form.findViewById(R.id.otp_edit_text).getVisibility());
        fill(form, "Nila Visitor", "nila@visitor.example", "nila1234");
        Intent next = signUp(form);
        assertEquals(LoginVisitorActivity.class.getName(), next.getComponent().getClassName());

        LoginVisitorActivity login = Robolectric.buildActivity(LoginVisitorActivity.class, next).setup().get();
        type(login, R.id.edit_visitor_uid, "nila@visitor.example");
        type(login, R.id.edit_visitor_pass, "nila1234");
        clickLogin(login);
        waitUntil(login::isFinishing);
        assertEquals("9100000001", AppPreferences.getString(login, AppPreferences.userMobileNumberKey, ""));
        // State and city ids saved at login are the server's ids for the names picked.
        assertEquals(2, AppPreferences.getInt(login, AppPreferences.userStateIdKey, 0));
        assertEquals(4, AppPreferences.getInt(login, AppPreferences.userCityIdKey, 0));
    }

    @Test
    public void photographerAndDesignerRegistrationsOpenTheirOwnLogin() {
        // No city is picked, so no search lists these accounts.
        RegistrationFormActivity form = open("Photographer");
        verifyMobile(form, "9100000002");
        fill(form, "Kiran Frames", "kiran@photo.example", "kiran123");
        Intent next = signUp(form);
        // The login screen follows the utype: LoginPhotoActivity here, LoginDesignerActivity for
        // the designer below.
        assertEquals(LoginPhotoActivity.class.getName(), next.getComponent().getClassName());
        LoginPhotoActivity login = Robolectric.buildActivity(LoginPhotoActivity.class, next).setup().get();
        type(login, R.id.edit_photo_uid, "kiran@photo.example");
        type(login, R.id.edit_photo_pass, "kiran123");
        clickLogin(login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PhotographerDashBoardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The name saved at login is the one typed at registration.
        assertEquals("Kiran Frames", AppPreferences.getString(login, AppPreferences.userNameKey, ""));

        RegistrationFormActivity designerForm = open("Designer");
        verifyMobile(designerForm, "9100000003");
        fill(designerForm, "Tara Decor", "tara@design.example", "tara1234");
        assertEquals(LoginDesignerActivity.class.getName(), signUp(designerForm).getComponent().getClassName());
    }

    @Test
    public void formRulesAreCheckedInOrder() {
        RegistrationFormActivity form = open("Photographer");
        // A 7-character password and a mismatched repeat are typed first, so both rules fire later
        // in turn.
        type(form, R.id.password_edit_text, "1234567");
        type(form, R.id.re_password_edit_text, "12345670");
        // The field in error and its message, then what is typed into which field.
        Object[][] steps = {
                {R.id.name_edit_text, "Username not entered", R.id.name_edit_text, "Rule Tester"},
                {R.id.mobile_edit_text, "Mobile Number not entered", R.id.mobile_edit_text, "91000"},
                {R.id.mobile_edit_text, "Enter Your Correct Phone No to verify OTP", R.id.mobile_edit_text, "9100000004"},
                {R.id.email_edit_text, "Email ID not entered", R.id.email_edit_text, "not-an-email"},
                {R.id.email_edit_text, "Please enter your correct email ID", R.id.email_edit_text, "rules@photo.example"},
                {R.id.address_edit_text, "Address not entered", R.id.address_edit_text, "1 Test Lane"},
                {R.id.booking_edit_text, "Rates not entered", R.id.booking_edit_text, "9000"},
                {R.id.password_edit_text, "Password Should be of 8 characters", R.id.password_edit_text, "12345678"},
                {R.id.re_password_edit_text, "Password Not matched", R.id.re_password_edit_text, "12345678"},
                {R.id.mobile_edit_text, "Mobile number must verified", R.id.otp_edit_text, ""}};
        // Each step clicks sign up, expects the error on the named field, then types the fix,
        // letting the next click reach the next rule. 91000 is too short and gets the
        // correct-number error; after 12345678 goes into the password, the repeat still holds
        // 12345670, so the mismatch comes next.
        for (Object[] step : steps) {
            click(form, R.id.sign_up_button);
            assertEquals(step[1], error(form, (Integer) step[0]));
            type(form, (Integer) step[2], (String) step[3]);
        }
        // Every click was refused, so no activity was started.
        assertNull(shadowOf(form).getNextStartedActivity());
        // Typing the valid number started the OTP call; waiting for it keeps that call from
        // outliving the test.
        waitUntil(() -> form.findViewById(R.id.otp_edit_text).getVisibility() == View.VISIBLE); // the OTP call ends
    }

    @Test
    public void aWrongOtpThenAnAlreadyRegisteredEmailAreRefused() {
        RegistrationFormActivity form = open("Visitor");
        fill(form, "Asha Again", "asha@visitor.example", "again123");
        type(form, R.id.mobile_edit_text, "9100000005");
        waitUntil(() -> form.findViewById(R.id.otp_edit_text).getVisibility() == View.VISIBLE && StubServer.lastOtp("9100000005") != null);
        String sent = StubServer.lastOtp("9100000005");
        // Any code but the sent one: 1111 when the server sent 0000, else 0000, so this code is
        // always wrong.
        type(form, R.id.otp_edit_text, sent.equals("0000") ? "1111" : "0000");
        // A wrong code leaves the field shown and the number unverified.
        assertEquals(View.VISIBLE, form.findViewById(R.id.otp_edit_text).getVisibility());
        click(form, R.id.sign_up_button);
        assertEquals("Mobile number must verified", error(form, R.id.mobile_edit_text));

        // The right code verifies the number; the refusal then comes from the server because the
        // email is already registered.
        type(form, R.id.otp_edit_text, sent);
        click(form, R.id.sign_up_button);
        waitUntil(() -> "Email ID already registered".equals(ShadowToast.getTextOfLatestToast()));
        // No login screen is opened after the refusal.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
