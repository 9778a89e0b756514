package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;

import java.util.List;

/**
 * Designer and photo videos arrive through separate calls. Errors reach the presenter as a numeric
 * code plus a message.
 */
public interface WhatsNewContract {
    interface WhatsNewView extends LoadingView {
        void showDesignerVideos(List<DesignerDetailsVideoModel> videos);
        void showPhotoVideos(List<PhotoDetailsVideoModel> videos);
    }

    interface WhatsNewPresenter {
        void onError(int code, String message);
    }
}
