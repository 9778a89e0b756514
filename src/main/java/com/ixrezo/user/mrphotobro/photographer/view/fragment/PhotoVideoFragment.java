/*
 * Shows the signed-in photographer's videos in a vertical RecyclerView. Views, the API service and
 * the user id are set up in onCreateView, but nothing is fetched there. Videos are fetched each
 * time the fragment is marked visible while added. A 200 response is saved to preferences as JSON,
 * read back, parsed again, and given to a new PhotographerVideoAdapter.
 */
package com.ixrezo.user.mrphotobro.photographer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.PhotographerVideoAdapter;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.model.PhotoVideoModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoVideoFragment extends Fragment {

    private Context context;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PhotographerVideoAdapter adapter;
    private APIInterface apiService;
    private int userId;

    /**
     * Holds the raw response list. The adapter gets the re-parsed copy in videos instead.
     */
    private List<PhotoVideoModel> videoList;
    List<PhotoVideoModel> videos;
    String videoJson;
    Gson gson;


    public PhotoVideoFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_photo_video, container, false);
        context = view.getContext();
        gson=new Gson();
        recyclerView = view.findViewById(R.id.recycler_view_photographer_video);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        videoList = new ArrayList<>();
        apiService = ApiClient.getService();
        // Defaults to 0 when no user id was saved at login.
        userId = AppPreferences.getInt(getActivity(), AppPreferences.userIdKey, 0);

        return view;
    }

    private void loadVideos() {
        apiService.getPhotographerVideo(userId).enqueue(new Callback<List<PhotoVideoModel>>() {
            @Override
            public void onResponse(Call<List<PhotoVideoModel>> call, Response<List<PhotoVideoModel>> response) {

                // Only status 200 fills the list. Any other code is shown in a toast, and the
                // current adapter is left in place.
                if (response.code() == 200) {
                    videoList = response.body();
                    if (videoList != null) {
                        // The list is written under userVideosKey and then read back from the same
                        // key. After a successful response, that preference holds the latest list.
                        AppPreferences.putString(context,AppPreferences.userVideosKey,gson.toJson(videoList));
                        videoJson = AppPreferences.getString(context,AppPreferences.userVideosKey,"");
                        Type type = new TypeToken<List<PhotoVideoModel>>() {
                        }.getType();
                        videos = new ArrayList<>();
                        videos = gson.fromJson(videoJson, type);
                        // A new adapter is made on every load and then attached, so each fetch
                        // replaces what is shown.
                        adapter = new PhotographerVideoAdapter(getActivity(), videos);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                    }

                } else {
                    Toast.makeText(getActivity(), "Photographer video response code :" + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<PhotoVideoModel>> call, Throwable t) {
                Toast.makeText(getActivity(), "Photographer video error :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached. In that case nothing loads. When
        // the fragment is attached, every call that marks it visible fetches the list again.
        if (isVisibleToUser && isAdded()) {
            loadVideos();
        }
    }
}
