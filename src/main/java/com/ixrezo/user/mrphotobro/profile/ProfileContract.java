package com.ixrezo.user.mrphotobro.profile;

import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.model.UpdateInfoModel;
import com.ixrezo.user.mrphotobro.common.LoadingView;

import java.util.ArrayList;

/**
 * Pairs the profile screen's view and presenter interfaces. The presenter pushes data into the
 * view through the show methods and onProfileUpdated. The view calls back into the presenter when
 * the screen starts, when a state is picked and when the user saves.
 */
interface ProfileContract {
    interface ProfileView extends LoadingView {
        void showProfile(UpdateInfoModel profile);

        void showState(String state);

        void showStates(ArrayList<StatesListModel> states);

        void showCities(ArrayList<CityListModel> cities);

        void onProfileUpdated();
    }

    interface Presenter {
        void loadProfile();

        /**
         * Its results are delivered through showCities.
         */
        void loadCities(StatesListModel statesListModel);

        void updateProfile(UpdateInfoModel profile);
    }
}
