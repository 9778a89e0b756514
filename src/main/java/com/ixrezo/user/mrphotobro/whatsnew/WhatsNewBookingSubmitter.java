/*
 * Sends a booking by unpacking six values from the JsonObject built by the booking screen and
 * passing them to a Retrofit API call that runs asynchronously. Loading is shown before the
 * request and hidden in both callbacks, so it goes away whether the request succeeds, gets an
 * error status or fails. Results go back to the view or appear as toasts.
 */
package com.ixrezo.user.mrphotobro.whatsnew;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.RetrofitClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WhatsNewBookingSubmitter implements WhatsNewContract.BookingSubmitter{

    private Context context;
    private WhatsNewContract.WhatsNewBookingView view;

    public WhatsNewBookingSubmitter(Context context, WhatsNewContract.WhatsNewBookingView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void submitBooking(final JsonObject object) {
        view.showLoading();

       APIInterface apiInterface = RetrofitClient.getRetrofit().create(APIInterface.class);
       // Each key must be present: Gson's get returns null for a missing key, and the call would
       // fail here before any request is made.
       apiInterface.requestWhatsNewBooking(object.get("WID").getAsInt(),
               object.get("Name").getAsString(),
               object.get("EmailId").getAsString(),
               object.get("MobileNo").getAsString(),
               object.get("Subject").getAsString(),
               object.get("Message").getAsString()).enqueue(new Callback<ResponseBody>() {
           @Override
           public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
               view.hideLoading();
               // A non-2xx response hides progress and says the booking failed; the form stays
               // open.
               if (response.isSuccessful()){
                   view.showBookingSuccess();
               } else {
                   Toast.makeText(context, "Booking failed : " + response.code(), Toast.LENGTH_SHORT).show();
               }
           }

           @Override
           public void onFailure(Call<ResponseBody> call, Throwable t) {
               // Reached when no HTTP response arrives, such as on a lost connection; the toast
               // shows the exception message.
               view.hideLoading();
               Toast.makeText(context, "Network Error : "+t.getMessage(), Toast.LENGTH_SHORT).show();

           }
       });
    }
}
