/*
 * Fetches the video list of one photographer or designer by id, with no caching, through the
 * WhatsNew contract. loadVideos picks the request from an exact category string. Each load method
 * shows the indicator, enqueues a Retrofit call and passes a non-null successful body to the
 * matching view method. The indicator is hidden on every outcome. The Realm instance and the
 * context are kept as fields but not used by the code shown.
 */
package com.ixrezo.user.mrphotobro.explore.presenter;

import android.content.Context;

import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.explore.contract.WhatsNewContract;
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPresenterImpl implements WhatsNewContract.WhatsNewPresenter {

    private WhatsNewContract.WhatsNewView view;
    private final Realm realm;
    private Context context;

    public VideoPresenterImpl(Context context, WhatsNewContract.WhatsNewView view) {
        this.view = view;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void loadVideos(int id, String categoryName) {
        // Only the literal strings "Photographer" and "Designer" start a load; other values are
        // ignored silently, and null throws NullPointerException.
        if (categoryName.equals("Photographer")) {
            loadPhotographerVideos(id);
        } else if (categoryName.equals("Designer")) {
            loadDesignerVideos(id);
        }
    }


    /**
     * Public as well, so it can be called without the category check; the id is forwarded
     * unchanged to getDesignerDetailsVideos.
     */
    public void loadDesignerVideos(int id) {
        // showLoading precedes the request, and each callback path calls hideLoading so the two calls
        // always pair up.
        view.showLoading();

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<DesignerDetailsVideoModel>> call = anInterface.getDesignerDetailsVideos(id);
        call.enqueue(new Callback<List<DesignerDetailsVideoModel>>() {
            @Override
            public void onResponse(Call<List<DesignerDetailsVideoModel>> call, Response<List<DesignerDetailsVideoModel>> response) {
                view.hideLoading();
                // Any 2xx status counts as success; other statuses only hide the indicator.
                if (response.isSuccessful()) {
                    List<DesignerDetailsVideoModel> result = response.body();
                    if (result != null) {
                        view.showDesignerVideos(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DesignerDetailsVideoModel>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

    /**
     * Photographer counterpart of loadDesignerVideos, with the same show-then-hide pairing.
     */
    public void loadPhotographerVideos(int id) {
        view.showLoading();

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        // Uses getPhotographerDetailsVideos, whose result type differs from the designer call, so
        // each path has its own view method.
        Call<List<PhotoDetailsVideoModel>> call = anInterface.getPhotographerDetailsVideos(id);
        call.enqueue(new Callback<List<PhotoDetailsVideoModel>>() {
            @Override
            public void onResponse(Call<List<PhotoDetailsVideoModel>> call, Response<List<PhotoDetailsVideoModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<PhotoDetailsVideoModel> result = response.body();
                    if (result != null) {
                        // The list is shown even if empty; only a null body is skipped.
                        view.showPhotographerVideos(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PhotoDetailsVideoModel>> call, Throwable t) {
                // A network failure only hides the indicator, with no message.
                view.hideLoading();
            }
        });
    }
}
