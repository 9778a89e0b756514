package com.ixrezo.user.mrphotobro.rental.contract;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.common.LoadingView;

/**
 * Groups the rental booking presenter and the view it reports back to.
 */
public interface RentalContract {
    interface Presenter {
        /**
         * Method to create rental booking
         * @param jsonObject Request body
         */
        void submitBooking(JsonObject jsonObject);
    }

    /**
     * Besides the success callback, this view receives the LoadingView calls the presenter uses to
     * show and hide progress.
     */
    interface RentalBookingView extends LoadingView {
        /**
         * Callback indicate rental booking created successfully
         */
        void onBookingSuccess();
    }
}
