/*
 * Pairs a presenter that takes a pin with a view that receives the matching albums as a list.
 */
package com.ixrezo.user.mrphotobro.viewer;

import com.ixrezo.user.mrphotobro.model.AlbumModel;

import java.util.List;

public interface PinSearchContract {

    interface PinSearchView {
        void showResults(List<AlbumModel> albums);
    }

    interface PinSearchPresenter{
        void searchByPin(String pin);
    }
}
