package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;

import io.realm.t;

public class ViewerPresenterImpl implements ViewerContract.ViewerPresenter {

    private final t realm;
    private ViewerContract.ViewerView view;
    private Context context;

    public ViewerPresenterImpl(Context context, ViewerContract.ViewerView view) {
        this.context = context;
        this.view = view;
        realm = t.k();
    }
}
