/*
 * Covers event booking from the home screen's what's-new pager and the validation rules of both
 * booking forms. It also covers refusals from the server. The first test reads the event's booked
 * count through the Retrofit API before and after, to prove that exactly one booking arrived. fill
 * is public and static, so the rental test can reuse it on its form, which has the same five
 * fields.
 */
package com.ixrezo.user.mrphotobro.whatsnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.explore.dialog.WhatsNewDetailDialog;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;
import com.ixrezo.user.mrphotobro.rental.view.activity.RentalBookingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.ixrezo.user.mrphotobro.explore.view.fragment.ExploreFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What's new detail and event booking, the booking forms' rules, refused bookings. */
public class WhatsNewBookingActivityTest extends AppTest {

    @Test
    public void whatsNewDetailThenEventBookingIsSent() throws IOException {
        // The count is read before the home screen loads, so the later comparison measures only
        // this test's booking.
        int booked = bookedSlots(1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager whatsNew = home.findViewById(R.id.whats_new_pager);
        waitUntil(() -> page(whatsNew, "Wedding Photography Workshop") != null);
        page(whatsNew, "Wedding Photography Workshop").performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof WhatsNewDetailDialog);
        assertEquals("Price: 1500", text(detail.findViewById(R.id.price_text_view)));
        // Only the total of 40 is fixed, because the booked count depends on earlier bookings; \d+
        // accepts any count.
        assertTrue(text(detail.findViewById(R.id.available_text_view)).matches("Available slots: \\d+/40"));

        detail.findViewById(R.id.book_button).performClick();
        // Pressing book closes the detail dialog before the form starts.
        assertFalse(detail.isShowing());
        // The form is built from the very intent the home screen tried to start, so it receives
        // the event id chosen there.
        Activity form = Robolectric.buildActivity(WhatsNewBookingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        fill(form, "Ravi", "9876512345", "ravi@mail.example", "Workshop", "One seat please");
        form.findViewById(R.id.confirm_button).performClick();
        waitUntil(form::isFinishing);
        assertEquals("Thank you for booking! we will get back to you.", ShadowToast.getTextOfLatestToast());
        assertEquals(booked + 1, bookedSlots(1));
    }

    @Test
    public void bookingFormsStopAtTheFirstEmptyOrWrongField() {
        Activity event = Robolectric.buildActivity(WhatsNewBookingActivity.class, new Intent().putExtra("wid", 1)).setup().get();
        click(event, R.id.confirm_button);
        assertEquals("Please enter name", error(event, R.id.name_edit_text));
        // Checks stop at the first failure, so the empty mobile field has no error yet.
        assertNull(error(event, R.id.mobile_edit_text));
        fill(event, "Ravi", "9876512345", "ravi.mail.example", "Workshop", "One seat please");
        click(event, R.id.confirm_button);
        assertNull(error(event, R.id.name_edit_text));
        // With every field filled, the first failing check is the email without an @, and the name
        // field now has no error.
        assertEquals("Please enter a valid email", error(event, R.id.email_edit_text));

        // wid is put as an int and rcId as a long. An extra read with the wrong getter, such as
        // getLongExtra on an int, gives its default value.
        Activity rental = Robolectric.buildActivity(RentalBookingActivity.class, new Intent().putExtra("rcId", 1L)).setup().get();
        fill(rental, "Ravi", "9876512345", "ravi@mail.example", "Camera", "");
        click(rental, R.id.confirm_button);
        assertEquals("Please enter message", error(rental, R.id.message_edit_text));
        // No dialog at all means the form was stopped before the progress dialog that comes with a
        // request.
        assertNull(ShadowDialog.getLatestDialog()); // nothing sent: no progress shown
        assertFalse(event.isFinishing() || rental.isFinishing());
    }

    @Test
    public void refusedBookingsKeepTheFormOpen() {
        // The expo (wid 2) has 29 of 30 slots taken: after one more booking it is full.
        book(new Intent().putExtra("wid", 2), WhatsNewBookingActivity.class);
        // This second booking of the same event is expected to be refused with 409, and the form
        // stays open.
        assertFalse(book(new Intent().putExtra("wid", 2), WhatsNewBookingActivity.class).isFinishing());
        assertEquals("Booking failed : 409", ShadowToast.getTextOfLatestToast());
        // rcId 99 names no rental, so the refusal carries 404.
        assertFalse(book(new Intent().putExtra("rcId", 99L), RentalBookingActivity.class).isFinishing());
        assertEquals("Booking failed : 404", ShadowToast.getTextOfLatestToast());
    }

    private static Activity book(Intent intent, Class<? extends Activity> form) {
        Activity screen = Robolectric.buildActivity(form, intent).setup().get();
        fill(screen, "Ravi", "9876512345", "ravi@mail.example", "Seat", "Please");
        click(screen, R.id.confirm_button);
        // Read right after the click, the latest dialog is the progress shown for the request. Its
        // closing marks the reply.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        return screen;
    }

    private static int bookedSlots(int wid) throws IOException {
        // execute() makes a blocking call on the test thread. A null body would throw here, before
        // any event is checked.
        for (WhatsNewModel event : RetrofitClient.getRetrofit().create(APIInterface.class).getWhatsNew().execute().body()) {
            if (event.getWid() == wid) {
                // The booked count comes as text. Anything but digits throws
                // NumberFormatException.
                return Integer.parseInt(event.getBookSlot());
            }
        }
        // Reached only when no event has the given id.
        throw new AssertionError("no event " + wid);
    }

    /** Types into the five fields the what's new and rental booking forms share. */
    public static void fill(Activity form, String name, String mobile, String email, String subject, String message) {
        type(form, R.id.name_edit_text, name);
        type(form, R.id.mobile_edit_text, mobile);
        type(form, R.id.email_edit_text, email);
        type(form, R.id.subject_edit_text, subject);
        type(form, R.id.message_edit_text, message);
    }

    private static String text(Object view) {
        // Takes Object so that a findViewById result can be passed without a cast at the call
        // site.
        return ((TextView) view).getText().toString();
    }
}
