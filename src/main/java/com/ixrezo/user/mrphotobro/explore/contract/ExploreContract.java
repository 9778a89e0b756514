package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;
import com.ixrezo.user.mrphotobro.model.FeaturedPhotographerModel;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import java.util.List;

public interface ExploreContract {

    /**
     * Loads the whole screen at once or one section at a time.
     */
    interface ExplorePresenter {
        void loadData();
        void loadWhatsNew();
        void loadDesigners();
        void loadPhotographers();
    }

    /**
     * Every section has a show and a hide method. Loading state is declared here directly, not
     * through LoadingView.
     */
    interface ExploreView {
        void showWhatsNew(List<WhatsNewModel> items);
        void hideWhatsNew();
        void showDesigners(List<FeaturedDesignerModel> designers);
        void hideDesigners();
        void showPhotographers(List<FeaturedPhotographerModel> photographers);
        void hidePhotographers();
        void showRentals(List<RentalModel> rentals);
        void hideRentals();
        void showLoading();
        void hideLoading();
    }
}
