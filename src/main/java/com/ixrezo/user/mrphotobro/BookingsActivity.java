/*
 * Lists the bookings of the signed-in photographer. The user id stored in preferences is sent to
 * the booking-list API, and when the reply succeeds a BookingsAdapter shows the returned list in a
 * ListView.
 */
package com.ixrezo.user.mrphotobro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ListView;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.adapter.BookingsAdapter;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.model.PhotoBookingListModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingsActivity extends AppCompatActivity {

    private APIInterface apiService;
    private ListView listView;
    private List<PhotoBookingListModel> bookings;
    private LinearLayoutManager layoutManager;
    private BookingsAdapter bookingsAdapter;
    private int photographerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bookings);

        apiService = ApiClient.getService();

        bookings = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);

        listView = (ListView) findViewById(R.id.list_view_bookings);

        // Falls back to 0 when no user id is saved, and that 0 is still sent to the API.
        photographerId = AppPreferences.getInt(BookingsActivity.this, AppPreferences.userIdKey, 0);

        // enqueue runs the request off the main thread; Retrofit on Android delivers both
        // callbacks on the main thread, so they can update views directly.
        apiService.getPhotographerBookingList(photographerId).enqueue(new Callback<List<PhotoBookingListModel>>() {
            @Override
            public void onResponse(Call<List<PhotoBookingListModel>> call, Response<List<PhotoBookingListModel>> response) {
                // Only a 201 status fills the list. Any other status, or a null body, leaves the
                // screen empty with no message.
                if (response.code() == 201) {
                    bookings = response.body();
                    if (bookings != null) {
                        bookingsAdapter = new BookingsAdapter(BookingsActivity.this, bookings);
                        listView.setAdapter(bookingsAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PhotoBookingListModel>> call, Throwable t) {
                // Runs for network or parsing failures, not for error status codes, which reach
                // onResponse instead.
                Toast.makeText(BookingsActivity.this, getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
