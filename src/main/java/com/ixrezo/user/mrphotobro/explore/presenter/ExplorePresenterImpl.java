/*
 * Supplies the explore screen with four lists (what's new, featured designers, featured
 * photographers and rentals) by showing cached data first and then refreshing it from the network.
 * Each load method reads its Realm table and shows a detached copy if it has rows, or a loading
 * indicator if it is empty. It then enqueues a Retrofit request whose callback replaces the whole
 * table with the downloaded list and passes that list to the view. All four methods and their
 * callbacks share the one Realm instance opened in the constructor. loadData and loadRentals also
 * share one indicator, so whichever callback returns first hides it for both.
 */
package com.ixrezo.user.mrphotobro.explore.presenter;

import android.content.Context;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.explore.contract.ExploreContract;
import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;
import com.ixrezo.user.mrphotobro.model.FeaturedPhotographerModel;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import io.realm.Realm;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExplorePresenterImpl implements ExploreContract.ExplorePresenter {
    /**
     * Receives the lists and the loading toggles; every callback calls it without checking whether
     * the screen still exists.
     */
    private ExploreContract.ExploreView view;
    /**
     * Opened once in the constructor and reused by every query and by every write in the response
     * callbacks.
     */
    private final Realm realm;

    /**
     * Used only in the failure callbacks, to look up the error string and show the toast.
     */
    private Context context;

    public ExplorePresenterImpl(Context context, ExploreContract.ExploreView view) {
        this.view=view;
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void loadData() {
        // findAll gives live, Realm-managed results; copyFromRealm turns them into plain objects
        // so the view holds no Realm-backed rows.
        List<WhatsNewModel> whatsNew = realm.where(WhatsNewModel.class).findAll();
        // A table with no rows counts as no cache, so the view gets showLoading instead of an
        // empty list.
        if(whatsNew!= null && whatsNew.size()>0){
            List<WhatsNewModel> result = realm.copyFromRealm(whatsNew);
            view.showWhatsNew(result);
        }
        else {
            view.showLoading();
        }

        // A new API proxy is built on each call; the request then runs asynchronously, so loadData
        // returns before any data arrives.
        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<WhatsNewModel>> call =  anInterface.getWhatsNew();
        call.enqueue(new Callback<List<WhatsNewModel>>() {
            @Override
            public void onResponse(Call<List<WhatsNewModel>> call, Response<List<WhatsNewModel>> response) {
                // hideLoading runs on every response, even a non-200 one, and even when the cache
                // path skipped showLoading.
                view.hideLoading();
                // Only status 200 exactly refreshes the data; any other code, such as 204 or 500,
                // leaves the cached rows and what the view shows unchanged, with no message.
                if(response.code()==200){
                    List<WhatsNewModel> result = response.body();
                    if (result != null) {
                        // Replace the cached rows with the downloaded list
                        realm.beginTransaction();
                        // The delete commits in its own transaction, so the table holds no rows
                        // until the second transaction commits the new list.
                        realm.delete(WhatsNewModel.class);
                        realm.commitTransaction();

                        realm.beginTransaction();
                        // Stores copies of the downloaded objects; the result list itself is what
                        // the view receives on the next line.
                        realm.copyToRealm(result);
                        realm.commitTransaction();

                        view.showWhatsNew(result);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<WhatsNewModel>> call, Throwable t) {
                view.hideLoading();
                // A transport failure, such as no connection, gives a short toast; the cached list
                // already shown stays on screen.
                Toast.makeText(context,context.getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void loadDesigners() {
        // Designers use their own loading indicator, so this request never hides the one driven by
        // loadData or loadRentals.
        List<FeaturedDesignerModel> featuredDesigner = realm.where(FeaturedDesignerModel.class).findAll();
        // Same cache check as loadData, but an empty table triggers the designers' own indicator.
        if(featuredDesigner!= null && featuredDesigner.size()>0){
            List<FeaturedDesignerModel> result = realm.copyFromRealm(featuredDesigner);
            view.showDesigners(result);
        }
        else {
            view.showDesignersLoading();
        }

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<FeaturedDesignerModel>> call =  anInterface.getFeaturedDesigner();
        call.enqueue(new Callback<List<FeaturedDesignerModel>>() {
            @Override
            public void onResponse(Call<List<FeaturedDesignerModel>> call, Response<List<FeaturedDesignerModel>> response) {
                // Hides only the designers' indicator, on every response whatever its status.
                view.hideDesignersLoading();
                if(response.code()==200){
                    List<FeaturedDesignerModel> results = response.body();
                    if (results != null) {
                        // Replace the cached rows with the downloaded list
                        realm.beginTransaction();
                        // Same replace-all as in loadData: the committed delete empties the
                        // designer table before the insert transaction runs.
                        realm.delete(FeaturedDesignerModel.class);
                        realm.commitTransaction();

                        realm.beginTransaction();
                        realm.copyToRealm(results);
                        realm.commitTransaction();

                        view.showDesigners(results);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<FeaturedDesignerModel>> call, Throwable t) {
                view.hideDesignersLoading();
                Toast.makeText(context,context.getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void loadPhotographers() {
        // Photographers follow the same cache-then-network pattern with their own indicator pair.
        List<FeaturedPhotographerModel> featuredPhotographer = realm.where(FeaturedPhotographerModel.class).findAll();
        if(featuredPhotographer!= null && featuredPhotographer.size()>0){
            List<FeaturedPhotographerModel> result = realm.copyFromRealm(featuredPhotographer);
            view.showPhotographers(result);
        }
        else {
            view.showPhotographersLoading();
        }

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<FeaturedPhotographerModel>> call =  anInterface.getFeaturedPhotographer();
        call.enqueue(new Callback<List<FeaturedPhotographerModel>>() {
            @Override
            public void onResponse(Call<List<FeaturedPhotographerModel>> call, Response<List<FeaturedPhotographerModel>> response) {
                // Runs before the status check, so a non-200 reply still clears the photographer
                // indicator.
                view.hidePhotographersLoading();
                if(response.code()==200){
                    List<FeaturedPhotographerModel> result = response.body();
                    if (result != null) {
                        // Replace the cached rows with the downloaded list
                        realm.beginTransaction();
                        realm.delete(FeaturedPhotographerModel.class);
                        realm.commitTransaction();

                        realm.beginTransaction();
                        realm.copyToRealm(result);
                        realm.commitTransaction();

                        view.showPhotographers(result);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<FeaturedPhotographerModel>> call, Throwable t) {
                view.hidePhotographersLoading();
                Toast.makeText(context,context.getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void loadRentals() {
        // Rentals use the general showLoading and hideLoading, the same pair as loadData.
        List<RentalModel> rentals = realm.where(RentalModel.class).findAll();
        if(rentals!= null && rentals.size()>0){
            List<RentalModel> result = realm.copyFromRealm(rentals);
            view.showRentals(result);
        }
        else {
            view.showLoading();
        }

        APIInterface anInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<RentalModel>> call =  anInterface.getRental();
        call.enqueue(new Callback<List<RentalModel>>() {
            @Override
            public void onResponse(Call<List<RentalModel>> call, Response<List<RentalModel>> response) {
                // This can hide the indicator that loadData showed while the what's-new request is
                // still pending, and the reverse.
                view.hideLoading();
                if(response.code()==200){
                    List<RentalModel> result = response.body();
                    if (result != null) {
                        // Replace the cached rows with the downloaded list
                        realm.beginTransaction();
                        // Clears every rental row before the downloaded ones are stored, so rows
                        // missing from the response are dropped.
                        realm.delete(RentalModel.class);
                        realm.commitTransaction();

                        realm.beginTransaction();
                        realm.copyToRealm(result);
                        realm.commitTransaction();

                        view.showRentals(result);

                    }
                }
            }

            @Override
            public void onFailure(Call<List<RentalModel>> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context,context.getString(R.string.network_error),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
