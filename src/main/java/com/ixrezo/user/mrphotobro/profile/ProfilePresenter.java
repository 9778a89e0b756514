/*
 * Builds the profile from values saved in AppPreferences, loads the states list (from a Realm
 * cache first, then from the server) and the city list of a state through Retrofit, and sends
 * profile updates, reporting every result to the view. loadProfile calls showProfile and then
 * fetchStates. When the server's state list arrives, fetchStates shows it, finds the saved state,
 * calls showState and then loadCities, which ends in showCities. A network failure shows the
 * network_error message. An unsuccessful response only hides the loading indicator.
 */
package com.ixrezo.user.mrphotobro.profile;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.DesignerLoginModel;
import com.ixrezo.user.mrphotobro.model.PhotographerLoginModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.model.UpdateInfoModel;
import com.ixrezo.user.mrphotobro.model.UserLoginModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.util.UserSession;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter implements ProfileContract.Presenter {

    private ProfileContract.ProfileView view;
    private Context context;
    /**
     * The default Realm instance is opened once and used both directly and inside the Retrofit
     * callbacks.
     */
    private final Realm realm;

    public ProfilePresenter(Context context, ProfileContract.ProfileView view) {
        this.context = context;
        this.view = view;
        realm = Realm.getDefaultInstance();
    }

    /**
     * stateID is the saved int and is compared with the server's string IDs after String.valueOf.
     */
    private void fetchStates(final int stateID) {
        // Show the cached states right away, then refresh them from the server
        List<StatesListModel> savedStateList = realm.where(StatesListModel.class).findAll();
        // The loading indicator appears only when there is no cache. The callbacks always call
        // hideLoading.
        if (savedStateList != null && savedStateList.size() > 0) {
            ArrayList<StatesListModel> states = new ArrayList<>(savedStateList);
            view.showStates(states);
        } else {
            view.showLoading();
        }
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<List<StatesListModel>> call = apiInterface.getStatesList();
        call.enqueue(new Callback<List<StatesListModel>>() {
            @Override
            public void onResponse(Call<List<StatesListModel>> call, Response<List<StatesListModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<StatesListModel> statesListModels = response.body();
                    if (statesListModels != null && statesListModels.size() > 0) {
                        // Replace the cached states with the fresh list
                        realm.beginTransaction();
                        realm.delete(StatesListModel.class);
                        realm.commitTransaction();
                        realm.beginTransaction();
                        realm.copyToRealm(statesListModels);
                        realm.commitTransaction();
                        ArrayList<StatesListModel> states = new ArrayList<>(statesListModels);
                        view.showStates(states);
                        // Preselect the saved state and load its cities
                        for (StatesListModel state : states) {
                            // For example, a saved stateID of 12 becomes "12" and matches the
                            // state whose ID is "12". The default of 0 matches only a state with
                            // ID "0".
                            if (String.valueOf(stateID).equalsIgnoreCase(state.getStateId())) {
                                view.showState(state.getStateName());
                                // Loads that state's cities so the city picker is ready and the
                                // saved city can be preselected.
                                loadCities(state);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<StatesListModel>> call, Throwable t) {
                view.hideLoading();
                // If the cache was shown, that list stays usable after this message.
                view.showMessage(context.getString(R.string.network_error));
            }
        });
    }

    @Override
    public void loadProfile() {
        UpdateInfoModel profile = new UpdateInfoModel();
        // Keys that were never saved fall back to 0 or "".
        final int userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);
        final String type = AppPreferences.getString(context, AppPreferences.userTypeKey, "");
        final float bookingRate = AppPreferences.getFloat(context, AppPreferences.bookingRateKey, 0);
        final int stateId = AppPreferences.getInt(context, AppPreferences.userStateIdKey, 0);
        final int cityId = AppPreferences.getInt(context, AppPreferences.userCityIdKey, 0);
        final String name = AppPreferences.getString(context, AppPreferences.userNameKey, "");
        final String email = AppPreferences.getString(context, AppPreferences.userEmailKey, "");
        final String mobile = AppPreferences.getString(context, AppPreferences.userMobileNumberKey, "");
        final String address = AppPreferences.getString(context, AppPreferences.userAddressKey, "");
        final String password = AppPreferences.getString(context, AppPreferences.userPasswordKey, "");
        profile.setId(userId);
        profile.setType(type);
        // The float becomes text such as "1500.0". The default 0 gives "0.0", which is not empty,
        // so the rate field always shows a value.
        profile.setBookingRate(String.valueOf(bookingRate));
        // An unset state or city ID becomes the string "0".
        profile.setStateIDs(String.valueOf(stateId));
        profile.setCityIDs(String.valueOf(cityId));
        profile.setName(name);
        profile.setEmailId(email);
        profile.setMobileNo(mobile);
        profile.setAddress(address);
        profile.setPassword(password);
        // Calls showProfile before fetchStates so the activity already holds the profile, with its
        // city ID, when the states and cities arrive.
        view.showProfile(profile);
        fetchStates(stateId);
    }

    @Override
    public void loadCities(StatesListModel state) {
        view.showLoading();
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        // Only the state's ID is sent to the server.
        Call<List<CityListModel>> call = apiInterface.getCityList(state.getStateId());
        call.enqueue(new Callback<List<CityListModel>>() {
            @Override
            public void onResponse(Call<List<CityListModel>> call, Response<List<CityListModel>> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    List<CityListModel> cityListModels = response.body();
                    // An empty list leaves the earlier city picker, if there is one, in place.
                    if (cityListModels != null && cityListModels.size() > 0) {
                        ArrayList<CityListModel> cityListModelArrayList = new ArrayList<>(cityListModels);
                        view.showCities(cityListModelArrayList);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<CityListModel>> call, Throwable t) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.network_error));
            }
        });
    }

    @Override
    public void updateProfile(final UpdateInfoModel profile) {
        view.showLoading();
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        // The arguments are taken from the profile in this fixed order. The activity has already
        // trimmed the text fields.
        Call<JsonElement> call = apiInterface.updateInfo(profile.getType(), profile.getId(), profile.getName(),
                profile.getMobileNo(), profile.getEmailId(), profile.getAddress(), profile.getPassword(), profile.getCityIDs(),
                profile.getStateIDs(), profile.getBookingRate());
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                view.hideLoading();
                if (response.isSuccessful()) {
                    // Store the updated session for the user's type
                    if (profile.getType().equalsIgnoreCase("Designer")) {
                        // The response JSON is parsed by Gson into the login model of the user's
                        // type, then saved as that type's session.
                        DesignerLoginModel designerLoginResponse = new Gson().fromJson(response.body(), DesignerLoginModel.class);
                        UserSession.saveDesignerSession(context, designerLoginResponse);
                    } else if (profile.getType().equalsIgnoreCase("Photographer")) {
                        PhotographerLoginModel photographerLoginModel = new Gson().fromJson(response.body(), PhotographerLoginModel.class);
                        UserSession.savePhotographerSession(context, photographerLoginModel);
                    } else if (profile.getType().equalsIgnoreCase("Visitor")) {
                        UserLoginModel userLoginModel = new Gson().fromJson(response.body(), UserLoginModel.class);
                        UserSession.saveVisitorSession(context, userLoginModel);
                    }
                    // Called for every successful response, including a type that matches none of
                    // the three, which saves no session.
                    view.onProfileUpdated();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                view.hideLoading();
                view.showMessage(context.getString(R.string.network_error));
            }
        });
    }
}
