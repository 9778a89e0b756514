/*
 * Fetches the image list of one photographer or designer, chosen by id and a category string,
 * straight from the network with no caching. loadImages sends the request to one of two parallel
 * methods. Each of them shows the loading indicator, enqueues a Retrofit call and hands a non-null
 * successful body to the matching view method. An error status or a failure only hides the
 * indicator. The Realm instance and the context are stored but not read by any method here.
 */
package com.ixrezo.user.mrphotobro.explore.presenter;

import android.content.Context;

import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.explore.contract.RentalContract;
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryPresenterImpl implements RentalContract.RentalPresenter {

    private RentalContract.RentalView view;
    private final Realm realm;

    private Context context;

    public GalleryPresenterImpl(Context context, RentalContract.RentalView view) {
        this.view = view;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void loadImages(int id, String categoryName) {
        // The match is exact and case-sensitive; any other category does nothing, with no loading
        // shown, and a null categoryName throws NullPointerException.
        if (categoryName.equals("Photographer")) {
            loadPhotographerImages(id);
        } else if (categoryName.equals("Designer")) {
            loadDesignerImages(id);
        }
    }


    /**
     * Public, so a caller can reach it directly without going through the category dispatch.
     */
    public void loadPhotographerImages(int id) {
        // showLoading comes before the request. hideLoading then runs on success, on an error status
        // and on failure alike.
        view.showLoading();

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        // The id is passed unchanged as the request argument; no range check is made here.
        Call<List<PhotographerImageModel>> call = anInterface.getPhotographerImages(id);
        call.enqueue(new Callback<List<PhotographerImageModel>>() {
            @Override
            public void onResponse(Call<List<PhotographerImageModel>> call, Response<List<PhotographerImageModel>> response) {
                view.hideLoading();
                // A non-2xx status or a null body leaves the view showing whatever it had before,
                // with no message.
                if (response.isSuccessful()) {
                    List<PhotographerImageModel> images = response.body();
                    if (images != null) {
                        view.showPhotographerImages(images);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PhotographerImageModel>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

    /**
     * Mirrors loadPhotographerImages for designers: loading shown first, hidden on every callback
     * path.
     */
    public void loadDesignerImages(int id) {
        view.showLoading();

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<DesignerImageModel>> call = anInterface.getDesignerImages(id);
        call.enqueue(new Callback<List<DesignerImageModel>>() {
            @Override
            public void onResponse(Call<List<DesignerImageModel>> call, Response<List<DesignerImageModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<DesignerImageModel> images = response.body();
                    if (images != null) {
                        // The response list is handed over as-is; nothing is stored in Realm.
                        view.showDesignerImages(images);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DesignerImageModel>> call, Throwable t) {
                view.hideLoading();
            }
        });
    }

}
