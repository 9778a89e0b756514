/*
 * Two flows share the fragment's Realm instance. A search fetches a PIN's albums from the server,
 * replaces every cached AlbumModel row with them and asks the presenter to search that PIN;
 * showResults puts a result list into the adapter. The album menu reads that PIN's rows back from
 * Realm and downloads each page on a worker thread into the PIN's folder. Progress reaches the
 * adapter through a main-thread Handler, and on success CurlActivity starts with the PIN. Any
 * failure in either flow ends in a network error dialog.
 */
package com.ixrezo.user.mrphotobro.ealbum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.AlbumViewAdapter;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.model.AlbumModel;
import com.ixrezo.user.mrphotobro.util.FileUtils;
import com.ixrezo.user.mrphotobro.viewer.CurlActivity;
import com.ixrezo.user.mrphotobro.viewer.PinSearchContract;
import com.ixrezo.user.mrphotobro.viewer.PinSearchPresenterImpl;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * E-Album tab. The albums of a PIN are fetched from the server, kept in Realm and listed by
 * PinSearchPresenterImpl. An album's menu downloads its pages into files/<pin>/ and opens them in
 * CurlActivity.
 */
public class EAlbumFragment extends BaseFragment implements PinSearchContract.PinSearchView, AlbumViewAdapter.OnMenuClickListener {

    private EditText mPinEditText;
    private AlbumViewAdapter adapter;
    private PinSearchContract.PinSearchPresenter presenter;
    private Realm realm;
    /**
     * The worker thread posts through this handler because the adapter and dialogs may only be
     * touched on the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ealbum, container, false);
        // Kept as a field because the download thread and the Retrofit callbacks use it after this
        // method returns.
        context = getActivity();
        // A Realm instance belongs to the thread that opened it. This one is only used on the main
        // thread: in the Retrofit callback and in onMenuClick before the worker starts.
        realm = Realm.getDefaultInstance();
        presenter = new PinSearchPresenterImpl(context, this);

        mPinEditText = (EditText) view.findViewById(R.id.pin_edit_text);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.album_recycler_view);
        adapter = new AlbumViewAdapter(context, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        Button searchButton = (Button) view.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAlbums();
            }
        });
        return view;
    }

    private void searchAlbums() {
        final String pin = mPinEditText.getText().toString().trim();
        mPinEditText.setError(null);
        if (TextUtils.isEmpty(pin)) {
            mPinEditText.setError(getString(R.string.please_enter_pin));
            return;
        }
        showProgress(context, getString(R.string.please_wait));
        // A new service proxy is built for every search.
        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<AlbumModel>> call = anInterface.getAlbumData(pin);
        call.enqueue(new Callback<List<AlbumModel>>() {
            @Override
            public void onResponse(Call<List<AlbumModel>> call, Response<List<AlbumModel>> response) {
                hideProgress();
                // A non-2xx status is reported as a network error, not as an empty result.
                if (!response.isSuccessful()) {
                    showMessage(R.string.network_error);
                    return;
                }
                List<AlbumModel> result = response.body();
                if (result == null || result.isEmpty()) {
                    // Clears the list so that albums from an earlier PIN do not stay on screen.
                    adapter.setAlbums(null);
                    showMessage(R.string.no_album_found);
                    return;
                }
                // Replace the cached albums with this PIN's, one row per page
                realm.beginTransaction();
                // Deleting every AlbumModel row, not just this PIN's, leaves only the latest
                // search cached. Delete and copy run in separate transactions, so if the copy
                // fails the table stays empty.
                realm.delete(AlbumModel.class);
                realm.commitTransaction();
                realm.beginTransaction();
                realm.copyToRealm(result);
                realm.commitTransaction();
                // Runs after the commit so the presenter's query sees the new rows.
                presenter.searchByPin(pin);
            }

            @Override
            public void onFailure(Call<List<AlbumModel>> call, Throwable t) {
                hideProgress();
                showMessage(R.string.network_error);
            }
        });
    }

    @Override
    public void showResults(List<AlbumModel> albums) {
        adapter.setAlbums(albums);
    }

    /**
     * Downloads the album's pages, in order, as 001.jpg, 002.jpg ... into the PIN's folder, which is
     * cleared first. The row shows the progress; CurlActivity opens when every page is saved.
     */
    @Override
    public void onMenuClick(AlbumModel albumModel) {
        final String pin = albumModel.getPin();
        // The rows come back in Realm's order for this PIN, and that order sets the page numbering
        // below.
        RealmResults<AlbumModel> pages = realm.where(AlbumModel.class).equalTo("pin", pin).findAll();
        // The URLs are copied into a plain list here because Realm objects cannot be read on the
        // worker thread.
        final List<String> urls = new ArrayList<>();
        for (AlbumModel page : pages) {
            // Same host prefix and tilde removal as the album's cover
            urls.add("http://www.media-host.example" + page.getAlbumPath().replaceAll("~", ""));
        }
        FileUtils.clearFolder(context, pin);
        final File folder = new File(FileUtils.getFolderPath(context, pin));
        folder.mkdirs();
        // The row shows 0 of n straight away. If the PIN has no rows, n is 0, the loop is skipped
        // and CurlActivity opens at once.
        adapter.setDownloadProgress(pin, 0, urls.size());

        // execute blocks, and Android forbids network calls on the main thread, so the pages are
        // fetched on a separate thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                try {
                    for (int index = 0; index < urls.size(); index++) {
                        // Pages are fetched one after another, and the first IOException stops the
                        // rest.
                        okhttp3.Response response = client.newCall(new Request.Builder().url(urls.get(index)).build()).execute();
                        try {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code() + " for " + urls.get(index));
                            }
                            // Index 0 becomes 001.jpg and index 11 becomes 012.jpg. Locale.US
                            // keeps the digits ASCII, and the zero padding makes name order match
                            // page order up to 999 pages.
                            FileOutputStream out = new FileOutputStream(new File(folder, String.format(Locale.US, "%03d.jpg", index + 1)));
                            try {
                                // The whole body is read into memory before it is written.
                                out.write(response.body().bytes());
                            } finally {
                                out.close();
                            }
                        } finally {
                            // Closed in finally so the connection is released even when the status
                            // check or the file write throws.
                            response.close();
                        }
                        // Copied into a final local because the posted Runnable runs later and can
                        // only capture values that do not change.
                        final int done = index + 1;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.setDownloadProgress(pin, done, urls.size());
                            }
                        });
                    }
                    // Posted after the last progress update, so on the main thread it runs after
                    // every progress Runnable already queued.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, CurlActivity.class);
                            intent.putExtra("curveIntent", pin);
                            context.startActivity(intent);
                        }
                    });
                } catch (IOException e) {
                    // Pages already saved stay in the folder. The adapter's progress is reset with
                    // a null pin and 0 of 0.
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setDownloadProgress(null, 0, 0);
                            showMessage(R.string.network_error);
                        }
                    });
                }
            }
        }).start();
    }

    private void showMessage(int messageId) {
        // A callback may arrive after the fragment is detached, when getString would throw, so the
        // dialog is shown only while the fragment is added.
        if (isAdded()) {
            showAlertDialog(context, null, getString(messageId), getString(R.string.ok), null);
        }
    }
}
