/*
 * Performs the registration screen's background work with Retrofit calls and a Realm cache,
 * reporting back through RegistrationView. Construction immediately shows cached states, or a
 * loading indicator when none are cached, then fetches fresh states, replaces the cache and shows
 * them again. City lists, OTP sends and the three registrations each enqueue one call. Every
 * callback first ends the loading or OTP indicator, then reports success, the server's message for
 * status 300, or a generic failure.
 */
package com.ixrezo.user.mrphotobro.registration;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationRepositoryImpl implements RegistrationContract.RegistrationRepository {

    private RegistrationContract.RegistrationView view;
    private Context context;
    /**
     * Default Realm instance opened in the constructor and used both for the startup read and
     * inside the states response callback.
     */
    private final Realm realm;

    /**
     * Because states load from the constructor, the view must already be able to show dialogs and
     * loading when it creates this object.
     */
    public RegistrationRepositoryImpl(Context context, RegistrationContract.RegistrationView view) {

        this.context = context;
        this.view = view;
        realm = Realm.getDefaultInstance();
        loadStates();

    }
    private void loadStates() {
        List<StatesListModel> results = realm.where(StatesListModel.class).findAll();
        // Cached states give an instant list. When the cache is empty the view shows loading, and
        // the network callback ends it on both failure and response.
        if (results != null && results.size() > 0) {
            List<StatesListModel> stateList = new ArrayList<>(results);
            view.showStates(stateList);
        } else {
            view.showLoading();
        }

        RetrofitClient.getRetrofit().create(APIInterface.class).getStatesList().enqueue(new Callback<List<StatesListModel>>() {
            @Override
            public void onFailure(Call<List<StatesListModel>> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Failed to update :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<StatesListModel>> call, Response<List<StatesListModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<StatesListModel> stateList = response.body();
                    // A non-empty response replaces the whole cache in two transactions, delete
                    // and then copy, and the dialog is rebuilt from the response. An empty or null
                    // body leaves both the cache and the shown list untouched.
                    if (stateList != null && stateList.size() > 0) {
                        realm.beginTransaction();
                        realm.delete(StatesListModel.class);
                        realm.commitTransaction();
                        realm.beginTransaction();
                        realm.copyToRealm(stateList);
                        realm.commitTransaction();
                        List<StatesListModel> list = new ArrayList<>(stateList);
                        view.showStates(list);
                    }
                } else {
                    Toast.makeText(context, "Error while updating :" + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void registerPhotographer(JsonObject requestParams) {

        // showLoading comes before the call, and every callback path begins with hideLoading, so
        // the indicator is always cleared.
        view.showLoading();

        RetrofitClient.getRetrofit().create(APIInterface.class).registerPhotographer(requestParams).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.network_error));

            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    view.showToast(context.getString(R.string.registration_success));
                    view.navigateToPhotographerLogin();

                } else if(response.code() == 300){

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        view.showToast(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.registration_failed));
                    }

                } else {

                    view.showToast(context.getString(R.string.registration_failed));

                }

            }
        });
    }

    @Override
    public void loadCities(StatesListModel selectedState) {
        view.showLoading();
        // The selected state's id picks the cities. An empty or null list is ignored, so
        // showCities is not called and the earlier city dialog stays in place.
        RetrofitClient.getRetrofit().create(APIInterface.class).getCityList(selectedState.getStateId()).enqueue(new Callback<List<CityListModel>>() {
            @Override
            public void onFailure(Call<List<CityListModel>> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Failed to update :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<CityListModel>> call, Response<List<CityListModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<CityListModel> cityList = response.body();
                    if (cityList != null && cityList.size() > 0) {
                        List<CityListModel> list = new ArrayList<>(cityList);
                        view.showCities(list);
                    }
                } else {
                    Toast.makeText(context, "Error while updating :" + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void sendOtp(String mobileNo, String otpCode) {

        // Passing true hides the OTP row and shows the spinner; both callbacks pass false, which
        // brings back the code field and the resend link.
        view.showOtpProgress(true);
        RetrofitClient.getRetrofit().create(APIInterface.class).getOtp(mobileNo, otpCode).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                view.showOtpProgress(false);
                Toast.makeText(context, "Error while sending otp :" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                view.showOtpProgress(false);
                if (response.isSuccessful()) {
                    Toast.makeText(context, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Error while sending otp :" + response.errorBody(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Same flow as registerPhotographer, sent to the designer endpoint; success opens the designer
     * login.
     */
    @Override
    public void registerDesigner(JsonObject requestParams) {

        view.showLoading();

        RetrofitClient.getRetrofit().create(APIInterface.class).registerDesigner(requestParams).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.network_error));

            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    view.showToast(context.getString(R.string.registration_success));
                    view.navigateToDesignerLogin();

                } else if(response.code() == 300){

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        view.showToast(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.registration_failed));
                    }

                } else {

                    view.showToast(context.getString(R.string.registration_failed));

                }

            }
        });
    }

    /**
     * Same flow again through the registerUser endpoint; success opens the visitor login.
     */
    @Override
    public void registerVisitor(JsonObject requestParams) {

        view.showLoading();

        RetrofitClient.getRetrofit().create(APIInterface.class).registerUser(requestParams).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.network_error));

            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    view.showToast(context.getString(R.string.registration_success));
                    view.navigateToVisitorLogin();

                } else if(response.code() == 300){

                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        view.showToast(jObjError.getString("message"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        view.showToast(context.getString(R.string.registration_failed));
                    }

                } else {

                    view.showToast(context.getString(R.string.registration_failed));

                }

            }
        });
    }
}
