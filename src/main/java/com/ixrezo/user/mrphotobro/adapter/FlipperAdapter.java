/*
 * Supplies AlbumModel items to an AdapterView, one view per album showing its title and an image
 * loaded with Picasso from the media host. getView inflates layout_flipper_item only when no
 * recycled view is given, and keeps a FlipperViewHolder in the view's tag so later calls skip the
 * lookups.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.AlbumModel;

import java.util.ArrayList;
import java.util.List;

public class FlipperAdapter extends BaseAdapter {
    private List<AlbumModel> items;
    private AppCompatActivity activity;


    public FlipperAdapter(AppCompatActivity activity, ArrayList<AlbumModel> items) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        // The list must be non-null, since its size is read directly.
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // indexOf matches with equals and returns the first hit, so for items that are equal,
        // every one gets the id of the first. For example, two equal albums at positions 2 and 5
        // both give 2.
        return items.indexOf(getItem(position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FlipperViewHolder holder = null;
        // Reuse the recycled view and its holder when one is given
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_flipper_item, parent, false);
            holder = new FlipperViewHolder(convertView);
            // Storing the holder in the tag is what lets the else branch below recover it from a
            // recycled view.
            convertView.setTag(holder);
        } else {
            holder = (FlipperViewHolder) convertView.getTag();

        }
        // Title and image are set on every call, so a recycled view never keeps the previous
        // album's content.
        holder.textView.setText(items.get(position).getTitle());
        // fit() scales the image to the ImageView's measured size, so Picasso waits until the view
        // has been laid out before loading.
        Picasso.with(activity)
                .load("http://www.media-host.example" + items.get(position).getAlbumPath().replaceAll("~", ""))
                .placeholder(R.mipmap.ic_no_image_foreground)
                .fit()
                .into(holder.imageView);
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    private static class FlipperViewHolder {
        private ImageView imageView;
        private TextView textView;

        public FlipperViewHolder(View view) {
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.textView = (TextView) view.findViewById(R.id.text);
        }
    }

}
