/*
 * Shows the video list of the artist whose id and type come from the hosting activity's intent. A
 * VideoPresenterImpl loads the videos and answers through the view callbacks, which fill a
 * vertical list with either a designer or a photographer adapter, or show the progress indicator
 * and error dialogs.
 */
package com.ixrezo.user.mrphotobro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrezo.user.mrphotobro.adapter.VideoAdapter;
import com.ixrezo.user.mrphotobro.adapter.VideoListAdapter;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.explore.contract.WhatsNewContract;
import com.ixrezo.user.mrphotobro.explore.presenter.VideoPresenterImpl;
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;

import java.util.List;

public class ArtistDetailVideoFragment extends BaseFragment implements WhatsNewContract.WhatsNewView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private WhatsNewContract.WhatsNewPresenter presenter;

    /**
     * Holds the host activity from onCreateView on; it is used for the adapters and the dialogs.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_artist_detail_video, container, false);

        ButterKnife.bind(this, view);

        context = getActivity();
        presenter = new VideoPresenterImpl(context, this);

        Intent intent = getActivity().getIntent();
        int id = intent.getIntExtra("id", 0);
        // Missing extras arrive as 0 for the id and null for the type.
        String type = intent.getStringExtra("type");
        presenter.loadVideos(id, type);

        return view;
    }

    @Override
    public void showDesignerVideos(List<DesignerDetailsVideoModel> list) {
        // Each result replaces both the layout manager and the adapter, so only the most recently
        // loaded list is shown.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new VideoAdapter(context, list));
    }

    @Override
    public void hideLoading() {
        // Skipped after detach, so a late callback does not act on a fragment without a host.
        if (isAdded())
            hideProgress();
    }

    @Override
    public void showPhotographerVideos(List<PhotoDetailsVideoModel> videoModels) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(new VideoListAdapter(context, videoModels));
    }

    @Override
    public void showMessage(String message) {
        // getString throws on a detached fragment, hence the isAdded check.
        if (isAdded())
            showAlertDialog(context, null, message, getString(R.string.ok), null);
    }

    @Override
    public void showLoading() {
        showProgress(context, getString(R.string.please_wait));
    }
}
