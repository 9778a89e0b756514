package com.ixrezo.user.mrphotobro.registration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationFormActivityTest extends AppTest {

    private static RegistrationFormActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationFormActivity.class).putExtra("utype", type);
        return Robolectric.buildActivity(RegistrationFormActivity.class, intent).setup().get();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String error(Activity screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** ButterKnife takes one click per main looper turn, so the looper runs after each. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitForServer() {
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a search dialog from its field, searches and picks the item with that label. */
    public static void pick(Activity screen, int field, String search, String label) {
        waitForServer();
        click(screen, field);
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        ((EditText) column.getChildAt(1)).setText(search);
        ListView list = (ListView) column.getChildAt(2);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
    }

    /** Types the mobile number, waits for the code the server was sent and types it. */
    private static void verifyMobile(Activity form, String mobile) {
        type(form, R.id.mobile_edit_text, mobile);
        waitUntil(() -> form.findViewById(R.id.otp_edit_text).getVisibility() == View.VISIBLE && StubServer.lastOtp(mobile) != null);
        type(form, R.id.otp_edit_text, StubServer.lastOtp(mobile));
    }

    private static void fill(Activity form, String name, String email, String password) {
        type(form, R.id.name_edit_text, name);
        type(form, R.id.email_edit_text, email);
        type(form, R.id.address_edit_text, "1 Test Lane");
        type(form, R.id.booking_edit_text, "9000");
        type(form, R.id.password_edit_text, password);
        type(form, R.id.re_password_edit_text, password);
    }

    public static void clickLogin(Activity login) {
        ArrayList<View> views = new ArrayList<>();
        login.getWindow().getDecorView().findViewsWithText(views, login.getString(R.string.label_login), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(login.getString(R.string.label_login))) view.performClick();
        }
    }

    private static Intent signUp(RegistrationFormActivity form) {
        click(form, R.id.sign_up_button);
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(form.getString(R.string.registration_success), ShadowToast.getTextOfLatestToast());
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void visitorRegistersWithStateCityAndOtpThenLogsIn() {
        Robolectric.buildActivity(HomeActivity.class).setup(); // the visitor app's home, below its login
        RegistrationFormActivity form = open("Visitor");
        assertEquals(View.GONE, form.findViewById(R.id.booking_edit_text).getVisibility());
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
        assertEquals("Nila Visitor", AppPreferences.getString(login, AppPreferences.userNameKey, ""));
        assertEquals("9100000001", AppPreferences.getString(login, AppPreferences.userMobileNumberKey, ""));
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
        assertEquals(LoginPhotoActivity.class.getName(), next.getComponent().getClassName());
        LoginPhotoActivity login = Robolectric.buildActivity(LoginPhotoActivity.class, next).setup().get();
        type(login, R.id.edit_photo_uid, "kiran@photo.example");
        type(login, R.id.edit_photo_pass, "kiran123");
        clickLogin(login);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(PhotographerDashBoardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Kiran Frames", AppPreferences.getString(login, AppPreferences.userNameKey, ""));

        RegistrationFormActivity designerForm = open("Designer");
        verifyMobile(designerForm, "9100000003");
        fill(designerForm, "Tara Decor", "tara@design.example", "tara1234");
        assertEquals(LoginDesignerActivity.class.getName(), signUp(designerForm).getComponent().getClassName());
    }

    @Test
    public void formRulesAreCheckedInOrder() {
        RegistrationFormActivity form = open("Photographer");
        click(form, R.id.sign_up_button);
        assertEquals("Username not entered", error(form, R.id.name_edit_text));
        type(form, R.id.name_edit_text, "Rule Tester");
        click(form, R.id.sign_up_button);
        assertEquals("Mobile Number not entered", error(form, R.id.mobile_edit_text));
        type(form, R.id.mobile_edit_text, "91000");
        click(form, R.id.sign_up_button);
        assertEquals("Enter Your Correct Phone No to verify OTP", error(form, R.id.mobile_edit_text));
        type(form, R.id.mobile_edit_text, "9100000004");
        click(form, R.id.sign_up_button);
        assertEquals("Email ID not entered", error(form, R.id.email_edit_text));
        type(form, R.id.email_edit_text, "not-an-email");
        click(form, R.id.sign_up_button);
        assertEquals("Please enter your correct email ID", error(form, R.id.email_edit_text));
        type(form, R.id.email_edit_text, "rules@photo.example");
        click(form, R.id.sign_up_button);
        assertEquals("Address not entered", error(form, R.id.address_edit_text));
        type(form, R.id.address_edit_text, "1 Test Lane");
        click(form, R.id.sign_up_button);
        assertEquals("Rates not entered", error(form, R.id.booking_edit_text));
        type(form, R.id.booking_edit_text, "9000");
        type(form, R.id.password_edit_text, "123456789");
        click(form, R.id.sign_up_button);
        assertEquals("Password Should be of 8 characters", error(form, R.id.password_edit_text));
        type(form, R.id.password_edit_text, "12345678");
        type(form, R.id.re_password_edit_text, "12345670");
        click(form, R.id.sign_up_button);
        assertEquals("Password Not matched", error(form, R.id.re_password_edit_text));
        type(form, R.id.re_password_edit_text, "12345678");
        type(form, R.id.mobile_edit_text, "9100000004"); // no code typed
        click(form, R.id.sign_up_button);
        assertEquals("Mobile number must verified", error(form, R.id.mobile_edit_text));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void otpMustMatchTheCodeSentToTheServer() {
        RegistrationFormActivity form = open("Visitor");
        fill(form, "Otp Tester", "otp@visitor.example", "otp12345");
        type(form, R.id.mobile_edit_text, "9100000005");
        waitUntil(() -> form.findViewById(R.id.otp_edit_text).getVisibility() == View.VISIBLE && StubServer.lastOtp("9100000005") != null);
        String sent = StubServer.lastOtp("9100000005");
        String wrong = sent.equals("0000") ? "1111" : "0000";
        type(form, R.id.otp_edit_text, wrong);
        assertEquals(View.VISIBLE, form.findViewById(R.id.otp_edit_text).getVisibility());
        click(form, R.id.sign_up_button);
        assertEquals("Mobile number must verified", error(form, R.id.mobile_edit_text));

        type(form, R.id.otp_edit_text, sent);
        assertEquals(View.GONE, form.findViewById(R.id.otp_edit_text).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.image_view).getVisibility());
        assertEquals(LoginVisitorActivity.class.getName(), signUp(form).getComponent().getClassName());
    }

    @Test
    public void anAlreadyRegisteredEmailIsRefused() {
        RegistrationFormActivity form = open("Visitor");
        verifyMobile(form, "9100000006");
        fill(form, "Asha Again", "asha@visitor.example", "again123");
        click(form, R.id.sign_up_button);
        waitUntil(() -> "Email ID already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
