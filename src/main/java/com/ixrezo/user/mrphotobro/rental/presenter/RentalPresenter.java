/*
 * Sends a booking request body to the rental booking endpoint through Retrofit and reports the
 * outcome to the view. showLoading runs before the asynchronous call is enqueued, and hideLoading
 * runs on every outcome (success, HTTP error or network failure), so the progress indicator is
 * always closed. Only a successful HTTP status reaches onBookingSuccess; other outcomes appear as
 * a short toast.
 */
package com.ixrezo.user.mrphotobro.rental.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;
import com.ixrezo.user.mrphotobro.rental.contract.RentalContract;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RentalPresenter implements RentalContract.Presenter {
    private Context context;
    private RentalContract.RentalBookingView view;
    public RentalPresenter(Context context, RentalContract.RentalBookingView view){
        this.context = context;
        this.view = view;
    }
    /**
     * Method to create rental booking
     * @param jsonObject Request body
     */
    @Override
    public void submitBooking(JsonObject jsonObject) {
        view.showLoading();
        // A new API proxy is created for each submission from the Retrofit instance RetrofitClient
        // returns.
        APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
        Call<ResponseBody> call = apiInterface.requestRentalBooking(jsonObject);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                view.hideLoading();
                // A non-successful HTTP response hides progress and says the booking failed.
                if(response.isSuccessful()) {
                    view.onBookingSuccess();
                } else {
                    // The toast carries the HTTP status code, for example "Booking failed : 500".
                    Toast.makeText(context, "Booking failed : " + response.code(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
                Toast.makeText(context, "Network Error : " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
