/*
 * Pairs a view that adds a booking-success callback to loading display with a component that
 * submits booking JSON.
 */
package com.ixrezo.user.mrphotobro.whatsnew;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.common.LoadingView;

public interface WhatsNewContract {

    interface WhatsNewBookingView extends LoadingView {
        void showBookingSuccess();
    }

    interface BookingSubmitter {
        void submitBooking(JsonObject object);
    }
}
