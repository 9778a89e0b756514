package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;

import java.util.List;

/**
 * Designer and photographer images arrive through separate calls. The presenter loads them by the
 * artist's id and type.
 */
public interface RentalContract {
    interface RentalView extends LoadingView {
        void showDesignerImages(List<DesignerImageModel> images);
        void showPhotographerImages(List<PhotographerImageModel> images);
    }

    interface RentalPresenter {
        void loadImages(int id, String categoryName);
    }
}
