/*
 * Supplies a BaseAdapter-backed list with one row per PhotoBookingListModel. Each row shows the
 * booking's user name, mobile number, event name and date of event. The list is kept as the
 * reference passed to the constructor, and a row's ID is simply its position.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.PhotoBookingListModel;

import java.util.List;

public class BookingsAdapter extends BaseAdapter{
    private Context context;
    private LayoutInflater inflater;
    private List<PhotoBookingListModel> bookings;

    public BookingsAdapter(Context context, List<PhotoBookingListModel> bookings) {
        this.context = context;
        this.bookings = bookings;
        // The inflater is fetched once here and reused for every new row that getView creates.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The bookings list must not be null, since the count is read straight from its size.
        return bookings.size();
    }

    @Override
    public Object getItem(int position) {
        return bookings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, so an ID belongs to a slot and not to a particular booking.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated only when convertView is null.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.layout_bookings_list_item, null);

        // These four views are looked up again on every call, whether the row is new or recycled.
        TextView txtUserName = (TextView) convertView.findViewById(R.id.txt_bookings_user_name);
        TextView txtUserContact = (TextView) convertView.findViewById(R.id.txt_bookings_user_contact);
        TextView txtEventName = (TextView) convertView.findViewById(R.id.txt_bookings_event_name);
        TextView txtEventDate = (TextView) convertView.findViewById(R.id.txt_bookings_event_date);

        // Each getter's value goes straight into setText, without trimming or a fallback for empty
        // values.
        txtUserName.setText(bookings.get(position).getUserName());
        txtUserContact.setText(bookings.get(position).getMobileNo());
        txtEventName.setText(bookings.get(position).getEventName());
        txtEventDate.setText(bookings.get(position).getDateOfEvent());

        return convertView;
    }
}
