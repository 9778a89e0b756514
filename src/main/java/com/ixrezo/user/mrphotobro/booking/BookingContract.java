/*
 * Both interfaces are package-private nested types, so only code in the booking package can
 * implement or call them.
 */
package com.ixrezo.user.mrphotobro.booking;

import com.ixrezo.user.mrphotobro.common.LoadingView;

/**
 * Links BookingFragment to BookingPresenter. BookingView adds nothing beyond LoadingView.
 */
public class BookingContract {
    interface Presenter{
        void requestRating(String photographerId, String designerId, String ratingValue);
        /**
         * Both requests return nothing; results reach the user only through the view's loading
         * callbacks and toasts.
         */
        void requestBooking(String eventName, String dateOfEvent, String photographerIds, String designerIds);
    }
    interface BookingView extends LoadingView {

    }
}
