/*
 * Shows the explore gallery images as a three-column staggered grid. onCreateView inflates the
 * layout, binds the recycler view and creates the presenter and adapter. onViewCreated then starts
 * the load, and the presenter calls back into the view methods here. Those methods forward lists
 * to the adapter and drive the progress and alert helpers from BaseFragment.
 */
package com.ixrezo.user.mrphotobro.explore.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.ExploreGalleryAdapter;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.explore.contract.FeaturedContract;
import com.ixrezo.user.mrphotobro.explore.presenter.FeaturedPresenterImpl;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;

import java.util.List;

public class ExploreGalleryFragment extends BaseFragment implements FeaturedContract.FeaturedView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    public ExploreGalleryAdapter adapter;

    public Context context;
    private FeaturedContract.FeaturedLoader presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore_gallery, container, false);
        // Binding must happen before mRecyclerView is used below; the returned binder is not kept,
        // so unbind is never called here.
        ButterKnife.bind(this,view);

        // The activity serves as the context for the presenter, the adapter and the dialogs; a new
        // presenter is created each time the view is created.
        context=getActivity();
        presenter  = new FeaturedPresenterImpl(context,this);

        adapter = new ExploreGalleryAdapter(context);
        mRecyclerView.setAdapter(adapter);
        // Three vertical columns; moving items between spans fills the gaps that staggered cells
        // of different heights leave behind.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after onCreateView has set up the adapter, because with a cache
        // onLoad calls showFeatured synchronously, and that call needs the adapter.
        presenter.onLoad();
    }

    @Override
    public void showFeatured(List<ExploreGalleryModel> models) {
        adapter.setItems(models);
    }

    @Override
    public void hideLoading() {
        // Network callbacks can arrive after the fragment is detached, so the progress is hidden
        // only while it is still added.
        if (isAdded()) {
            hideProgress();
        }
    }

    @Override
    public void showMessage(String message) {
        if (isAdded()) {
            showAlertDialog(context, null, message, getString(R.string.ok), null);
        }
    }

    @Override
    public void showLoading() {
        // Unlike the other callbacks this one has no isAdded check; the presenter calls it
        // synchronously from onLoad while the fragment is attached.
        showProgress(context, getString(R.string.please_wait));
    }
}
