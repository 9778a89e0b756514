/*
 * Shows the image gallery of the artist whose id and type the hosting activity's intent carries.
 * The fragment asks a GalleryPresenterImpl for the images and, acting as the presenter's view,
 * gets them back through callbacks. Designer and photographer images each get their own adapter in
 * a three-column staggered grid, while the loading and message callbacks drive BaseFragment's
 * progress indicator and alert dialog.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrezo.user.mrphotobro.adapter.DesignerDetailGalleryAdapter;
import com.ixrezo.user.mrphotobro.adapter.PhotoDetailGalleryAdapter;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.explore.contract.RentalContract;
import com.ixrezo.user.mrphotobro.explore.presenter.GalleryPresenterImpl;
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;

import java.util.List;

public class ArtistDetailGalaryFragment extends BaseFragment implements RentalContract.RentalView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Set to the host activity in onCreateView and reused afterwards by the adapters, the progress
     * indicator and the dialogs.
     */
    public Context context;

    private RentalContract.RentalPresenter presenter;
    private PhotoDetailGalleryAdapter photoAdapter;
    private DesignerDetailGalleryAdapter designerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_artist_detail_galary, container, false);

        ButterKnife.bind(this, view);

        context = getActivity();
        // The presenter is built after binding, so mRecyclerView is already filled when results
        // come back.
        presenter = new GalleryPresenterImpl(context, this);

        Intent intent = getActivity().getIntent();
        // A missing id extra gives 0 and a missing type extra gives null; both are passed to the
        // presenter unchanged.
        int id = intent.getIntExtra("id", 0);
        String type = intent.getStringExtra("type");
        // Results arrive later through showDesignerImages, showPhotographerImages or showMessage,
        // not from this call.
        presenter.loadImages(id, type);

        return view;
    }

    @Override
    public void showDesignerImages(List<DesignerImageModel> imageModelList) {
        // Each call builds a new adapter and a new layout manager, replacing whatever the grid
        // showed before.
        designerAdapter = new DesignerDetailGalleryAdapter(context, imageModelList);
        mRecyclerView.setAdapter(designerAdapter);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        // With this gap strategy the grid moves items between its three columns to close gaps left
        // by items of different heights.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void hideLoading() {
        // Skipped once the fragment is detached, so a late presenter callback does not act on a
        // screen that is gone.
        if (isAdded())
            hideProgress();
    }

    @Override
    public void showPhotographerImages(List<PhotographerImageModel> imageModelList) {
        photoAdapter = new PhotoDetailGalleryAdapter(context, imageModelList);
        mRecyclerView.setAdapter(photoAdapter);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showMessage(String message) {
        // Same guard as hideLoading; getString needs an attached fragment and throws otherwise.
        if (isAdded())
            showAlertDialog(context, null, message, getString(R.string.ok), null);
    }

    @Override
    public void showLoading() {
        // There is no isAdded check here, so this has to be called while the fragment is still
        // attached.
        showProgress(context, getString(R.string.please_wait));
    }
}
