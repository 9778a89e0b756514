/*
 * Drives the rental flow under Robolectric. The home screen's rental pager opens a RentalPopUp. A
 * simulated drag on the pop-up's wheel changes the shown item, and its book button starts
 * RentalBookingActivity, whose form is filled and confirmed until it finishes with a thank-you
 * toast. The second test builds a RentalPopUp directly from one item to check how a percent value
 * and a missing duration are shown.
 */
package com.ixrezo.user.mrphotobro.rental.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.rental.custom.RentalPopUp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

import java.util.Collections;

import static com.ixrezo.user.mrphotobro.whatsnew.WhatsNewBookingActivityTest.fill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rental pager, the pop-up's wheel of items, then the rental booking. */
public class RentalBookingActivityTest extends AppTest {

    @Test
    public void rentalPopUpWheelThenBookingIsSent() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager rentals = home.findViewById(R.id.rental_pager);
        // Both conditions are needed: the three rentals must be in Realm, and the pager must have
        // built a page, because getChildAt(0) gives null before any child exists.
        waitUntil(() -> Realm.getDefaultInstance().where(RentalModel.class).findAll().size() == 3 && rentals.getChildCount() > 0);
        rentals.getChildAt(0).performClick();
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof RentalPopUp);
        assertEquals("Rent: 2500", text(popUp, R.id.rent_text_view));

        View wheel = popUp.findViewById(R.id.category_wheel_picker);
        waitUntil(() -> wheel.getHeight() > 0); // drawn: on screen, it can be touched
        // A row is a fifth of the wheel's height, as for a wheel of five visible rows. For a 500
        // px wheel, y is 250 and row is 100. Dragging from 250 to 150 gives an offset of -100, and
        // WheelPicker's release step moves the selection from 0 to 0 - round(-100 / 100) = 1.
        float y = wheel.getHeight() / 2f, row = wheel.getHeight() / 5f;
        touch(wheel, MotionEvent.ACTION_DOWN, y);
        touch(wheel, MotionEvent.ACTION_MOVE, y - row);
        touch(wheel, MotionEvent.ACTION_UP, y - row); // one row up: the next item, the lens
        assertEquals("Rent: 800", text(popUp, R.id.rent_text_view));
        assertEquals("Duration: 1 Day", text(popUp, R.id.duration_text_view));
        assertEquals("Exchange charge: 200", text(popUp, R.id.exchange_text_view));

        popUp.findViewById(R.id.book_button).performClick();
        Intent booking = shadowOf(home).getNextStartedActivity();
        // The picked item is expected to carry rcId 2. getLongExtra returns the default 0 when the
        // extra is absent, so that case would fail here.
        assertEquals(2L, booking.getLongExtra("rcId", 0));
        Activity form = Robolectric.buildActivity(RentalBookingActivity.class, booking).setup().get();
        fill(form, "Ravi", "9876512345", "ravi@mail.example", "Lens", "For Sunday");
        click(form, R.id.confirm_button);
        waitUntil(form::isFinishing);
        assertEquals("Thank you for booking! we will get back to you.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPercentSignInARentalValueIsShownAsIs() {
        RentalModel lens = new RentalModel();
        lens.setRent("800");
        lens.setExtraCharge("10%");
        RentalPopUp popUp = new RentalPopUp(Robolectric.buildActivity(HomeActivity.class).setup().get(), Collections.singletonList(lens));
        popUp.show();
        assertEquals("Exchange charge: 10%", text(popUp, R.id.exchange_text_view));
        // Only rent and extra charge were set on the item, so the duration field falls back to NA.
        assertEquals("Duration: NA", text(popUp, R.id.duration_text_view));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, x is the view's horizontal middle and meta state
        // is 0, so only the action and y differ between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
    }

    private static String text(Dialog dialog, int id) {
        // The cast fails with a ClassCastException if the id is not a TextView, and findViewById
        // gives null for an id the dialog lacks.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
