/*
 * Shows the designer's videos in a vertical RecyclerView. When the page turns visible, it fetches
 * the list for the stored user id. It stores the list as JSON in preferences under userVideosKey,
 * reads that JSON back and parses it into the list a new VideoAdapter2 displays. onCreateView sets
 * the context, gson, apiService and userId that loadVideos relies on.
 */
package com.ixrezo.user.mrphotobro.designer.view.fragment;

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
import com.ixrezo.user.mrphotobro.adapter.VideoAdapter2;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.model.DesignerVideoModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private VideoAdapter2 adapter;
    /**
     * fetchedVideos holds the raw response body, while videos holds the list parsed back from the
     * cached JSON and shown by the adapter.
     */
    private List<DesignerVideoModel> fetchedVideos;
    private APIInterface apiService;
    private int userId;
    List<DesignerVideoModel> videos;
    Gson gson;
    String cachedJson;
    private Context context;
    public VideoListFragment() {
    }

    // Caches the fetched list as JSON, then shows the list read back from the cache
    private void loadVideos() {
        apiService.getDesignerVideo(userId).enqueue(new Callback<List<DesignerVideoModel>>() {
            @Override public void onResponse(Call<List<DesignerVideoModel>> call, Response<List<DesignerVideoModel>> response) {
                // Only a status of exactly 200 is handled. Any other code, such as 204 or 404,
                // leaves the current list and cache as they are, with no message.
                if (response.code() == 200) {
                    fetchedVideos = response.body();
                    // A null body skips both the cache write and the refresh, so the previous
                    // adapter stays in place.
                    if (fetchedVideos != null) {
                        AppPreferences.putString(context, AppPreferences.userVideosKey, gson.toJson(fetchedVideos));
                        // The JSON was written just above, so this read returns that same text.
                        // The "" default applies only when nothing is stored.
                        cachedJson = AppPreferences.getString(context, AppPreferences.userVideosKey, "");
                        // The anonymous TypeToken keeps the generic List<DesignerVideoModel> type,
                        // which Gson needs to build model objects rather than maps.
                        Type type = new TypeToken<List<DesignerVideoModel>>() {
                        }.getType();
                        videos = new ArrayList<>();
                        videos = gson.fromJson(cachedJson, type);
                        // Each successful load builds a new adapter and swaps it in, replacing the
                        // earlier one.
                        adapter = new VideoAdapter2(videos, getActivity());
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override public void onFailure(Call<List<DesignerVideoModel>> call, Throwable t) {
                // On a network failure only a toast appears, and no cached list is read.
                Toast.makeText(getActivity(), "Photographer video error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_designer_video, container, false);
        context = rootView.getContext();
        gson = new Gson();

        recyclerView = rootView.findViewById(R.id.recycler_view_designer_video);
        // A vertical LinearLayoutManager lists the videos one per row.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        fetchedVideos = new ArrayList<>();
        apiService = ApiClient.getService();
        // Defaults to 0 when no user id is stored, and that value is still sent in the request.
        userId = AppPreferences.getInt(getActivity(), AppPreferences.userIdKey, 0);
        return rootView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads only when the page turns visible and isAdded() holds, so each visit refetches and rewrites
     * the cache.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            loadVideos();
        }
    }
}
