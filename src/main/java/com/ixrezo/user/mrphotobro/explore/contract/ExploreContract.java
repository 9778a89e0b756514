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
        void loadRentals();
        void loadDesigners();
        void loadPhotographers();
    }

    /**
     * Every section has a show method; designers and photographers have their own loading pair.
     * Loading state is declared here directly, not through LoadingView.
     */
    interface ExploreView {
        void showWhatsNew(List<WhatsNewModel> items);
        void showDesignersLoading();
        void showDesigners(List<FeaturedDesignerModel> designers);
        void hideDesignersLoading();
        void showPhotographers(List<FeaturedPhotographerModel> photographers);
        void showPhotographersLoading();
        void showRentals(List<RentalModel> rentals);
        void hidePhotographersLoading();
        void showLoading();
        void hideLoading();
    }
}
