/*
 * Links the viewer screen's view and presenter; the view has only LoadingView's members and the
 * presenter declares none.
 */
package com.ixrezo.user.mrphotobro.viewer;

import com.ixrezo.user.mrphotobro.common.LoadingView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ViewerContract {
    interface ViewerView extends LoadingView{
    }

    interface ViewerPresenter{

    }
}
