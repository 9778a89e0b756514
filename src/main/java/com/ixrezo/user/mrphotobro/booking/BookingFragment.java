/*
 * Shows one artist's name and address from the fragment arguments and lets a logged-in user book
 * that artist for an event type and date, or rate the artist with the RatingBar. Both actions
 * first check the stored user type; when it is empty, a dialog offers the visitor login instead.
 * The "type" argument decides whether "userId" is sent as the photographer ID or the designer ID,
 * and the other ID stays empty. Network work goes to a BookingPresenter, which calls back into
 * this fragment's loading and message methods.
 */
package com.ixrezo.user.mrphotobro.booking;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.common.BaseFragment;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.visitor.LoginVisitorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class BookingFragment extends BaseFragment implements BookingContract.BookingView {


    private TextView nameTextView, addressTextView,eventTextView, dateTextView;
    /**
     * These are the fixed choices in the event dialog. The chosen string is sent unchanged as the
     * booking's event name.
     */
    private String[] events={"Wedding", "Pre-Wedding", "Post-Wedding", "Candid", "Fashion","Kids","Family",
    "Portrait","Food","Product","Events","Maternity","Engagement"};
    /**
     * Both values stay null until the user picks from the dialogs, and the book button sends
     * nothing while either is empty. selectedDate holds text in dd/MM/yyyy form.
     */
    private String selectedEvent,selectedDate;
    private RatingBar ratingBar;
    private Context context;
    private Button bookButton;
    private BookingContract.Presenter presenter;

    /**
     * Puts the artist details into arguments so they survive when the fragment is recreated. The
     * "name", "address", "userId" and "type" keys are the ones onCreateView reads.
     */
    public static BookingFragment newInstance(String userId, String name, String address, String type, String path) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putString("name", name);
        args.putString("address", address);
        args.putString("type", type);
        args.putString("Path", path);
        BookingFragment fragment = new BookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mainView=inflater.inflate(R.layout.fragment_artist_booking,container,false);
        context=getActivity();
        // A new presenter is made each time the view is created and is bound to the current
        // activity.
        presenter=new BookingPresenter(context, this);
        nameTextView=(TextView)mainView.findViewById(R.id.text_view_booking_artist_name);
        addressTextView=(TextView)mainView.findViewById(R.id.text_view_booking_artist_address);
        ratingBar=(RatingBar)mainView.findViewById(R.id.ratingBar_booking_artist);
        eventTextView=(TextView)mainView.findViewById(R.id.event_text_view);
        bookButton=(Button)mainView.findViewById(R.id.button_booking);
        dateTextView=(TextView)mainView.findViewById(R.id.date_text_view);
        // The bundle is final so the listeners below can capture it. It is null when the fragment
        // was built without arguments, and every use checks for that.
        final Bundle bundle=getArguments();
        if(null!=bundle && bundle.containsKey("name"))nameTextView.setText(bundle.getString("name",""));
        if(null!=bundle && bundle.containsKey("address"))addressTextView.setText(bundle.getString("address",""));

        // The ArrayList copy is resizable; an ArrayAdapter over the fixed-size Arrays.asList view
        // would throw on add or remove.
        final ArrayList<String> arrayList=new ArrayList<>(Arrays.asList(events));
        final ArrayAdapter<String> adapter=new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, arrayList);
        eventTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked index of -1 opens the list with no row selected. Picking a row sets
                // the label and selectedEvent together and closes the dialog at once.
                new AlertDialog.Builder(context).setTitle(getString(R.string.select_event)).setSingleChoiceItems(adapter, -1,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        eventTextView.setText(adapter.getItem(which));
                        selectedEvent=adapter.getItem(which);
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Users who have not logged in are asked to log in first
                if(TextUtils.isEmpty(AppPreferences.getString(context, AppPreferences.userTypeKey, ""))){
                    // The listener passed after the button labels opens LoginVisitorActivity and
                    // dismisses the dialog; this branch sends no booking request.
                    showAlertDialogWithButtons(context, null, getString(R.string.fresh_user_message), getString(R.string.ok),
                            getString(R.string.cancel), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface genericNameInterface, int i) {
                                    LoginVisitorActivity.start(context);
                                    genericNameInterface.dismiss();
                                }
                            }, null, null, null);
                } else {
                    // The event is checked before the date, so with neither chosen only the event
                    // toast appears.
                    if(TextUtils.isEmpty(selectedEvent)){
                        Toast.makeText(context,"Please select event type",Toast.LENGTH_SHORT).show();
                    } else if(TextUtils.isEmpty(selectedDate)){
                        Toast.makeText(context,"Please select event date",Toast.LENGTH_SHORT).show();
                    } else {
                        String photographerId="";
                        String designerId="";
                        // The type match ignores case, so "photographer" also counts. If the type
                        // is neither value, or a key is missing, both IDs stay empty strings and
                        // the request is still sent.
                        if(null!=bundle && bundle.containsKey("userId") && bundle.containsKey("type")){
                            if (bundle.getString("type","").equalsIgnoreCase("Photographer")){
                                photographerId=bundle.getString("userId");
                            }
                            if (bundle.getString("type","").equalsIgnoreCase("Designer")){
                                designerId=bundle.getString("userId");
                            }
                        }
                        presenter.requestBooking(selectedEvent, selectedDate, photographerId, designerId);}
                }
            }
        });

        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date every time, not on a date chosen earlier.
                final Calendar calendar=Calendar.getInstance();
                DatePickerDialog datePickerDialog=new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar mCalendar=Calendar.getInstance();
                        // The picker's month is zero-based, which is what Calendar.set also
                        // expects, so no +1 is needed. For example, month 0 is January and formats
                        // as "01".
                        mCalendar.set(year, month, dayOfMonth);
                        // Day comes first and both fields are zero-padded. For example, day 5 of
                        // month index 2 formats as "05/03/" followed by the four-digit year.
                        SimpleDateFormat dateFormatter=new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        selectedDate=dateFormatter.format(mCalendar.getTime());
                        dateTextView.setText(selectedDate);
                    }
                },calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // This fires on every rating change, whether or not fromUser is set. While logged in, each
        // change sends its own rating request.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                String photographerId="";
                String designerId="";
                if(null!=bundle && bundle.containsKey("userId") && bundle.containsKey("type")){
                    if (bundle.getString("type","").equalsIgnoreCase("Photographer")){
                        photographerId=bundle.getString("userId");
                    }
                    if (bundle.getString("type","").equalsIgnoreCase("Designer")){
                        designerId=bundle.getString("userId");
                    }
                }
                // Unlike booking, the IDs are worked out before the login check. A change made
                // while logged out leaves the bar showing the new value with nothing sent.
                if(TextUtils.isEmpty(AppPreferences.getString(context, AppPreferences.userTypeKey, ""))){
                    showAlertDialogWithButtons(context, null, getString(R.string.fresh_user_message), getString(R.string.ok),
                            getString(R.string.cancel), null, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface genericNameInterface, int i) {
                                    LoginVisitorActivity.start(context);
                                    genericNameInterface.dismiss();
                                }
                            }, null, null, null);
                } else {
                    // The float rating is sent as text, for example 3.5 becomes "3.5".
                    presenter.requestRating(photographerId, designerId, String.valueOf(ratingBar.getRating()));
                }
            }
        });
        return mainView;
    }

    @Override
    public void hideLoading() {
        // Presenter callbacks arrive after the network reply, when the fragment may already be
        // detached, so the progress is hidden only while it is still added.
        if(isAdded())
            hideProgress();
    }

    @Override
    public void showMessage(String message) {
        // getString throws on a fragment that is not attached, so the isAdded check must come
        // before it.
        if(isAdded())
            showAlertDialog(context, null, message, getString(R.string.ok), null);
    }

    @Override
    public void showLoading() {
        // There is no isAdded check here, because the presenter calls this synchronously at the
        // start of a request, and requests start only from this fragment's own listeners.
        showProgress(context, getString(R.string.please_wait));
    }

}
