package com.ixrezo.user.mrphotobro.booking;

import com.ixrezo.user.mrphotobro.common.LoadingView;

/**
 * Links BookingFragment to BookingPresenter. View2 adds nothing beyond LoadingView.
 */
public class BookingContract {
    interface Presenter{
        void requestRating2(String photographerId, String designerId, String ratingValue);
        void requestBooking2(String eventName, String dateOfEvent, String photographerIds, String designerIds);
    }
    interface View2 extends LoadingView {

    }
}
