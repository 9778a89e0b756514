/*
 * Supplies a spinner with one row per CityListModel, showing its city name. Each row's TextView is
 * looked up once and cached in the row's tag, so recycled rows only have their text reset.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.CityListModel;

import java.util.List;

public class SpinnerItemAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and held by reference, so changes made to this list show up as the count and the rows
     * change.
     */
    public List<CityListModel> items;

    public SpinnerItemAdapter(Context context, List<CityListModel> items) {
        this.items = items;
        this.context = context;
        // The inflater is taken once from the context and reused for every new row.
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder viewHolder;

        // A new row is inflated with parent for its layout parameters but not attached to it, and
        // a holder is stored as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.spinner_list_item, parent, false);
            viewHolder = new SpinnerViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row must carry a SpinnerViewHolder tag, which only the branch above ever
            // sets.
            viewHolder = (SpinnerViewHolder) convertView.getTag();
        }

        // Only the label text changes per position; the cached holder saves a findViewById call.
        viewHolder.label.setText(items.get(position).getCityName());
        return convertView;
    }

    private class SpinnerViewHolder {
        //region [Member Variables]
        TextView label;
        //endregion

        public SpinnerViewHolder(View view) {
            // The layout must contain a TextView with ID itemText, or the cast or the later
            // setText fails.
            label = (TextView) view.findViewById(R.id.itemText);
        }
    }
}
