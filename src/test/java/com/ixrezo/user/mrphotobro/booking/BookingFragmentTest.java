/*
 * Robolectric tests drive the booking tab of the artist details screen through its dialogs, toasts
 * and started intents. A helper builds the details activity for one photographer id, switches its
 * pager to the booking page and waits for the booking button to exist. The stored user type
 * decides whether a click on book asks to log in or sends a booking, so the tests that book store
 * a visitor type first. One test registers its own photographer through the Retrofit API, books
 * and rates it, then opens the bookings screen to read the saved booking back from the server.
 */
package com.ixrezo.user.mrphotobro.booking;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.BookingsActivity;
import com.ixrezo.user.mrphotobro.PhotoDesignerDetailsActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.visitor.LoginVisitorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BookingFragmentTest extends AppTest {

    /** The artist details screen of a photographer, on its BOOK NOW tab. */
    private static PhotoDesignerDetailsActivity openBookingTab(int photographerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDesignerDetailsActivity.class)
                .putExtra("id", photographerId).putExtra("name", "Booked Artist").putExtra("type", "Photographer");
        PhotoDesignerDetailsActivity details = Robolectric.buildActivity(PhotoDesignerDetailsActivity.class, intent).setup().get();
        ((ViewPager) details.findViewById(R.id.view_pager_artist_details)).setCurrentItem(2, false);
        waitUntil(() -> details.findViewById(R.id.button_booking) != null);
        return details;
    }

    @Test
    public void bookingWhenNotLoggedInAsksToLogInThenOpensVisitorLogin() {
        // This test stores no user type before opening the screen, so the booking click is
        // expected to raise the login prompt instead of sending anything.
        PhotoDesignerDetailsActivity details = openBookingTab(2);
        details.findViewById(R.id.button_booking).performClick();

        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(details.getString(R.string.fresh_user_message), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginVisitorActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void visitorBooksEventOnDateAndRatesTheArtist() throws Exception {
        // A photographer of our own (no city, so no search lists it), to book and rate.
        JsonObject account = new JsonObject();
        account.addProperty("PhotographerName", "Booked Artist");
        account.addProperty("EmailID", "booked.artist@photo.example");
        account.addProperty("Password", "pw");
        // The call runs synchronously with execute(), and the body is read as a raw map, so the id
        // arrives as a generic Number and is narrowed with intValue.
        Map<?, ?> body = (Map<?, ?>) RetrofitClient.getRetrofit().create(APIInterface.class)
                .registerPhotographer(account).execute().body();
        int photographerId = ((Number) body.get("photographerID")).intValue();
        // The visitor type and user id are stored before the screen is built, so the booking tab
        // sees a logged-in visitor when it opens.
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, "Visitor");
        AppPreferences.putInt(RuntimeEnvironment.getApplication(), AppPreferences.userIdKey, 1);
        PhotoDesignerDetailsActivity details = openBookingTab(photographerId);

        details.findViewById(R.id.event_text_view).performClick();
        ListView events = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 3 is the fourth entry of the event list; the assertion below expects that entry
        // to read Candid.
        events.performItemClick(null, 3, 3);
        assertEquals("Candid", ((TextView) details.findViewById(R.id.event_text_view)).getText().toString());
        details.findViewById(R.id.date_text_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January and shows as 01 in the
        // day/month/year text checked below.
        picker.updateDate(2030, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/01/2030", ((TextView) details.findViewById(R.id.date_text_view)).getText().toString());

        details.findViewById(R.id.button_booking).performClick();
        // The booking request answers asynchronously; the rating is set only after its toast
        // appears, so the two confirmation toasts are checked in order.
        waitUntil(() -> "Thank you! your booking confirmed".equals(ShadowToast.getTextOfLatestToast()));
        ((RatingBar) details.findViewById(R.id.ratingBar_booking_artist)).setRating(4);
        waitUntil(() -> "Your rating successfully recorded".equals(ShadowToast.getTextOfLatestToast()));

        // The server keeps the booking: My bookings lists it, last.
        BookingsActivity bookings = Robolectric.buildActivity(BookingsActivity.class).setup().get();
        ListView list = bookings.findViewById(R.id.list_view_bookings);
        waitUntil(() -> list.getAdapter() != null);
        // The last position is read because the new booking is expected at the end of the list; a
        // null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Candid", ((TextView) row.findViewById(R.id.txt_bookings_event_name)).getText().toString());
        assertEquals("15/01/2030", ((TextView) row.findViewById(R.id.txt_bookings_event_date)).getText().toString());
    }

    @Test
    public void bookingNeedsAnEventThenADate() {
        AppPreferences.putString(RuntimeEnvironment.getApplication(), AppPreferences.userTypeKey, "Visitor");
        PhotoDesignerDetailsActivity details = openBookingTab(2);

        // Only a date is chosen here, accepting the picker's default, so the booking is refused
        // for the missing event.
        details.findViewById(R.id.date_text_view).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.button_booking).performClick();
        assertEquals("Please select event type", ShadowToast.getTextOfLatestToast());

        // A new details screen starts with neither field filled, so choosing only an event
        // isolates the missing-date check.
        PhotoDesignerDetailsActivity fresh = openBookingTab(2);
        fresh.findViewById(R.id.event_text_view).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        fresh.findViewById(R.id.button_booking).performClick();
        assertEquals("Please select event date", ShadowToast.getTextOfLatestToast());
        // Neither refused booking starts another screen.
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }
}
