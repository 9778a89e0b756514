/*
 * Sends rating and booking requests through a Retrofit APIInterface and reports results with
 * toasts and the view's loading callbacks. Each request first shows loading, reads the stored user
 * ID and enqueues an asynchronous call; both callbacks hide loading before any toast. A rating is
 * sent as plain string arguments, while a booking is posted as a Gson JSON object.
 */
package com.ixrezo.user.mrphotobro.booking;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BookingPresenter implements BookingContract.Presenter {
    private Context context;
    private BookingContract.BookingView view;
    public BookingPresenter(Context context, BookingContract.BookingView view){
        this.context=context;
        this.view=view;
    }

    @Override
    public void requestRating(String photographerId, String designerId, String ratingValue){
        view.showLoading();
        // When no user ID is saved, the default 0 is sent as "0".
        int userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);
        Retrofit retrofit = RetrofitClient.getRetrofit();
        // A new service proxy is created from RetrofitClient's Retrofit instance on every request.
        APIInterface apiInterface = retrofit.create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.requestRating(String.valueOf(userId),photographerId,designerId,ratingValue);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.hideLoading();
                // Only success is reported. A non-2xx rating response just hides loading and shows
                // no message, unlike the booking response.
                if(response.isSuccessful()) {
                    Toast.makeText(context, "Your rating successfully recorded", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
                // onFailure covers transport errors such as no connection or a timeout, and the
                // throwable's message is appended to the toast.
                Toast.makeText(context,"Network Error:"+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void requestBooking(String eventName, String dateOfEvent, String photographerIds, String designerIds){
        view.showLoading();
        int userId = AppPreferences.getInt(context, AppPreferences.userIdKey, 0);
        // The ID properties carry whatever the fragment passed. For a photographer booking,
        // PhotographerIDs holds the artist ID and DesignerIDs is an empty string.
        JsonObject object=new JsonObject();
        object.addProperty("UserIDs", String.valueOf(userId));
        object.addProperty("EventName", eventName);
        object.addProperty("DateOfEvent", dateOfEvent);
        object.addProperty("PhotographerIDs", photographerIds);
        object.addProperty("DesignerIDs", designerIds);
        Retrofit retrofit = RetrofitClient.getRetrofit();
        APIInterface apiInterface = retrofit.create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.requestBooking(object);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.hideLoading();
                if(response.isSuccessful()) {
                    Toast.makeText(context, "Thank you! your booking confirmed", Toast.LENGTH_SHORT).show();
                } else {
                    // HTTP error replies show their status code, for example "Booking failed :
                    // 500".
                    Toast.makeText(context, "Booking failed : " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context,"Network Error:"+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });
    }
}
