/*
 * Pairs a view that shows featured gallery photos, with loading state from LoadingView, and a
 * loader whose onLoad starts the fetch.
 */
package com.ixrezo.user.mrphotobro.explore.contract;

import com.ixrezo.user.mrphotobro.common.LoadingView;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;

import java.util.List;

public interface FeaturedContract {
    interface FeaturedView extends LoadingView {
        void showFeatured(List<ExploreGalleryModel> photos);
    }

    interface FeaturedLoader {
        void onLoad();
    }
}
