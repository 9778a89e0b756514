/*
 * Defines the two-way agreement between the registration screen and the object that does its
 * network and storage work. The screen calls the repository methods, and the repository reports
 * back through the view callbacks.
 */
package com.ixrezo.user.mrphotobro.registration;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;

import java.util.List;

public interface RegistrationContract {

    /**
     * These calls start asynchronous work, so their results arrive later through RegistrationView
     * rather than as return values.
     */
    interface RegistrationRepository {

        void registerPhotographer(JsonObject requestParams);

        void loadCities(StatesListModel selectedState);

        void sendOtp(String mobileNo, String otpCode);

        void registerDesigner(JsonObject requestParams);

        void registerVisitor(JsonObject requestParams);

    }

    interface RegistrationView extends LoadingView {
        void showToast(String string);

        void showStates(List<StatesListModel> stateList);

        void showOtpProgress(boolean visible);

        void showCities(List<CityListModel> cityList);

        void navigateToPhotographerLogin();
        void navigateToVisitorLogin();
        void navigateToDesignerLogin();
    }

}
