/*
 * Lists designer search results as cards with name, city, star rating and cover photo, from
 * DesignerListModel items. onCreateViewHolder inflates the shared layout_search_result_item and
 * bindItem fills it. A tap starts PhotoDesignerDetailsActivity with id, name, address, type
 * "Designer" and an optional full cover URL. PhotographerSearchAdapter mirrors this for
 * photographers.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.PhotoDesignerDetailsActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.DesignerListModel;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Public so callers can read or replace the list. The adapter must be notified after any
     * change.
     */
    public List<DesignerListModel> results;
    public Context context;


    public SearchResultAdapter(List<DesignerListModel> results, Context context) {
        this.results = results;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Unlike PhotographerSearchAdapter, there is no null check, so the list must be non-null.
        return results.size();
    }


    public SearchResultViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_result_item, parent, false);
        return new SearchResultViewHolder(v);
    }


    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, cityView;
        CardView cardView;
        ImageView imageView;
        RatingBar ratingBar;

        public SearchResultViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.textView_search_result_name);
            cityView = (TextView) v.findViewById(R.id.textView_search_result_city_name);
            cardView = (CardView) v.findViewById(R.id.card_view_search_result);
            imageView = (ImageView) v.findViewById(R.id.imageView_search_result);
            ratingBar = (RatingBar) v.findViewById(R.id.rating_bar);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SearchResultViewHolder instances.
        bindItem((SearchResultViewHolder) holder, position);
    }


    public void bindItem(final SearchResultViewHolder holder, final int position) {
        // Final so the click listener sends the same item that was displayed.
        final DesignerListModel item = results.get(position);
        holder.nameView.setText(item.getDesignerName());
        holder.cityView.setText(item.getCityName());
        // Negative star counts are shown as zero
        if(item.getStarsCount()>=0){
            // The count is converted to float. For example, 3 shows as 3.0 stars.
            holder.ratingBar.setRating((float)item.getStarsCount());
        }else{
            holder.ratingBar.setRating(0);
        }
        // Both null and empty cover paths skip the load, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(item.getCoverPhotoPath())) {
            // The cover is fetched from the host plus the "~"-stripped path and decoded at 800 by
            // 500 pixels.
            Picasso.with(context)
                    .load("http://www.media-host.example"+item.getCoverPhotoPath().replaceAll("~",""))
                    .resize(800,500)
                    .placeholder(R.mipmap.ic_no_image_foreground)
                    .into(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, PhotoDesignerDetailsActivity.class);
                i.putExtra("id", item.getDesignerId());
                i.putExtra("name", item.getDesignerName());
                i.putExtra("address", item.getCityName());
                i.putExtra("type","Designer");
                // Unlike the image load above, this path is built even when the cover path is
                // empty, which gives the bare host URL. A null cover path sends no path.
                String path = item.getCoverPhotoPath() == null ? null : "http://www.media-host.example"+item.getCoverPhotoPath().replaceAll("~","");
                i.putExtra("path",path);
                context.startActivity(i);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
