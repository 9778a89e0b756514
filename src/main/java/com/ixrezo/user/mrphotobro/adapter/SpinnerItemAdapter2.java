/*
 * Supplies the rows of a spinner-style list from a list of state models, showing each state's name
 * in a spinner_list_item row. Recycled row views keep their holder in the view tag.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.StatesListModel;

import java.util.List;

public class SpinnerItemAdapter2 extends BaseAdapter {
    /**
     * Public, and read directly by getCount and getView, so outside changes to it show up on the
     * next layout pass.
     */
    public List<StatesListModel> items;
    private LayoutInflater inflater;
    private Context context;

    public SpinnerItemAdapter2(Context context, List<StatesListModel> statesList) {
        this.items = statesList;
        this.context = context;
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
        // The row position doubles as the id, so ids change whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SpinnerItemHolder holder = null;
        // A view is inflated only when none is given for reuse. A reused view already carries its
        // holder as a tag.
        if (view == null) {
            view = inflater.inflate(R.layout.spinner_list_item, viewGroup, false);
            holder = new SpinnerItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (SpinnerItemHolder) view.getTag();
        }
        holder.text.setText(items.get(position).getStateName());
        return view;
    }

    private class SpinnerItemHolder {
        TextView text;

        public SpinnerItemHolder(View item) {
            text = item.findViewById(R.id.itemText);
        }
    }
}
