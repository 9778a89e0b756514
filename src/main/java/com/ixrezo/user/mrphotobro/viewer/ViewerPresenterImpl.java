/*
 * Holds the viewer's context, its view and a default Realm instance opened at construction, and
 * adds no behavior beyond the empty presenter contract.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;

import io.realm.Realm;

public class ViewerPresenterImpl implements ViewerContract.ViewerPresenter {

    private final Realm realm;
    private ViewerContract.ViewerView view;
    private Context context;

    public ViewerPresenterImpl(Context context, ViewerContract.ViewerView view) {
        this.context = context;
        this.view = view;
        realm = Realm.getDefaultInstance();
    }
}
