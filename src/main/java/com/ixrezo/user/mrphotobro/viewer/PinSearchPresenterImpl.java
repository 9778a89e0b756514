/*
 * Looks up albums by pin in the default Realm and passes the results to the view. The Realm
 * instance is opened once in the constructor. Matches are detached with copyFromRealm, so the view
 * can keep them outside the Realm. No match gives an empty list rather than null.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;

import com.ixrezo.user.mrphotobro.model.AlbumModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class PinSearchPresenterImpl implements PinSearchContract.PinSearchPresenter {

    private final Realm realm;
    private PinSearchContract.PinSearchView view;
    private Context context;

    public PinSearchPresenterImpl(Context context, PinSearchContract.PinSearchView view) {
        this.context = context;
        this.view = view;
        realm = Realm.getDefaultInstance();
    }


    @Override
    public void searchByPin(String pin) {
        // The distinct on pin, combined with equality to one pin, leaves at most one album.
        List<AlbumModel> albums = realm.where(AlbumModel.class).distinct("pin").equalTo("pin",pin).findAll();
        if(albums!=null && albums.size()>0){
            List<AlbumModel> results = realm.copyFromRealm(albums);
            view.showResults(results);
        } else {
            view.showResults(new ArrayList<AlbumModel>());
        }
    }


}
