package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;

import java.util.List;

/**
 * Designer and photographer images arrive through separate calls. Errors reach the presenter as a
 * numeric code plus a message.
 */
public interface RentalContract {
    interface RentalView extends LoadingView {
        void showDesignerImages(List<DesignerImageModel> images);
        void showPhotographerImages(List<PhotographerImageModel> images);
    }

    interface RentalPresenter {
        void onError(int code, String message);
    }
}
