/*
 * Loads the explore gallery images with the same cache-then-network pattern, using one Realm
 * instance opened in the constructor. onLoad shows the cached rows or a loading indicator, then
 * enqueues a request. On a successful response with a body, the callback replaces the stored rows
 * and shows them again by reading them back from Realm through showCachedImages. The view
 * therefore always gets detached copies of what is stored, never the raw response list.
 */
package com.ixrezo.user.mrphotobro.explore.presenter;

import android.content.Context;

import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.explore.contract.FeaturedContract;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeaturedPresenterImpl implements FeaturedContract.FeaturedLoader {

    private FeaturedContract.FeaturedView view;
    private final Realm realm;

    private Context context;

    public FeaturedPresenterImpl(Context context, FeaturedContract.FeaturedView view) {
        this.view=view;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    /**
     * Reads every stored gallery row and shows a detached copy; only null is checked, so an empty
     * table still sends an empty list to the view.
     */
    private void showCachedImages() {
        RealmResults<ExploreGalleryModel> list = realm.where(ExploreGalleryModel.class).findAll();
        if(null != list){
            List<ExploreGalleryModel> realmResult = realm.copyFromRealm(list);
            view.showFeatured(realmResult);
        }
    }

    @Override
    public void onLoad() {

        // This first query only decides between the cache and the loading indicator;
        // showCachedImages runs its own query.
        RealmResults<ExploreGalleryModel> images = realm.where(ExploreGalleryModel.class).findAll();
        // A non-empty cache is shown at once and the network call still runs. An empty cache calls
        // showLoading instead, so the view shows progress until a callback hides it.
        if(images!= null && images.size()>0){
            showCachedImages();
        }
        else {
            view.showLoading();
        }


        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<ExploreGalleryModel>> call =  anInterface.getExploreGalleryImages();
        call.enqueue(new Callback<List<ExploreGalleryModel>>() {
            @Override
            public void onResponse(Call<List<ExploreGalleryModel>> call, Response<List<ExploreGalleryModel>> response) {
                // hideLoading runs on every response, successful or not, so the progress from
                // showLoading never stays up.
                view.hideLoading();
                // isSuccessful accepts any 2xx status, a wider check than the == 200 used in
                // ExplorePresenterImpl.
                if(response.isSuccessful()){
                    List<ExploreGalleryModel> result = response.body();
                    if (result != null)
                    {
                        // Replace the cached rows with the downloaded list
                        realm.beginTransaction();
                        // The delete commits on its own, then the insert runs in a second
                        // transaction.
                        realm.delete(ExploreGalleryModel.class);
                        realm.commitTransaction();
                        realm.beginTransaction();
                        realm.copyToRealm(result);
                        realm.commitTransaction();
                        // Reads back from Realm after the insert, so the view sees the stored rows
                        // rather than the response objects.
                        showCachedImages();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ExploreGalleryModel>> call, Throwable t) {
                // A failure only clears the indicator; no message is shown and the cached images
                // stay.
                view.hideLoading();
            }
        });
    }
}
