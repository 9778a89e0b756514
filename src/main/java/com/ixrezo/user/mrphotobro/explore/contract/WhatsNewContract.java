package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;

import java.util.List;

/**
 * Designer and photo videos arrive through separate calls. The presenter loads them by the artist's
 * id and type.
 */
public interface WhatsNewContract {
    interface WhatsNewView extends LoadingView {
        void showDesignerVideos(List<DesignerDetailsVideoModel> videos);
        void showPhotographerVideos(List<PhotoDetailsVideoModel> videos);
    }

    interface WhatsNewPresenter {
        void loadVideos(int id, String categoryName);
    }
}
