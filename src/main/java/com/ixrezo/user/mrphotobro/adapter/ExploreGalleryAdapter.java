/*
 * Shows ExploreGalleryModel items as image rows. The adapter starts with no rows until setItems
 * supplies a list and redraws all rows. Each bind loads the item's path, with tildes removed and
 * the media host prefix added, through Picasso. When the path is null or empty, the bind shows the
 * placeholder instead. Tapping an image opens an ImageFullScreenDialog, and rows fade in through
 * animateItem the first time a higher position binds.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.ImageFullScreenDialog;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.ExploreGalleryModel;

import java.util.List;
import java.util.Random;

public class ExploreGalleryAdapter extends RecyclerView.Adapter<ExploreGalleryAdapter.ViewHolder> {
    //region [Member Variables]
    private List<ExploreGalleryModel> items;
    private Context context;

    private Random random = new Random();
    /**
     * Highest position animated so far. It starts at -1 so position 0 fades in, and setItems never
     * resets it.
     */
    private int lastPosition = -1;
    //endregion

    //CONSTRUCTOR
    public ExploreGalleryAdapter(Context context) {
        this.context = context;
    }

    //region [Overrides]
    @Override
    public int getItemCount() {
        // Before setItems is called, or after setItems(null), the count is zero.
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // item is final so the click listener can read this row's model when it is tapped.
        final ExploreGalleryModel item = items.get(i);

        // A null or empty path skips the load; mImage shows the placeholder instead of a recycled image.
        if (!TextUtils.isEmpty(item.getCategoryPath())) {
            String categoryPath = item.getCategoryPath().replaceAll("~", "");
            Picasso.with(context)
                    .load("http://www.media-host.example" + categoryPath)
                    .placeholder(R.mipmap.ic_no_image_foreground)
                    .into(viewHolder.mImage);
        } else {
            // Cancelling matters for a recycled row: an earlier load still in flight could
            // otherwise replace the placeholder with the previous item's image.
            Picasso.with(context).cancelRequest(viewHolder.mImage);
            viewHolder.mImage.setImageResource(R.mipmap.ic_no_image_foreground);
        }

        viewHolder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is read again when tapped. A null or empty path becomes "" so
                // replaceAll has a string to work on, and the dialog then gets only the host
                // prefix.
                String categoryPath = TextUtils.isEmpty(item.getCategoryPath()) ? "" : item.getCategoryPath();
                ImageFullScreenDialog dialog = new ImageFullScreenDialog(context, "http://www.media-host.example" + categoryPath.replaceAll("~", ""));
                dialog.show();
            }
        });

        animateItem(viewHolder.itemView, i);
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        // Stops any fade that is still running, so a reused view does not carry it to its next
        // position.
        viewHolder.clearAnimation();
    }
    //endregion

    // Fades in items the first time they are shown while scrolling down
    private void animateItem(View view, int position) {
        // For example, binding 0, 1 and 2 fades each one in, but scrolling back to 1 does not,
        // since 1 is not above 2.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
    }

    public void setItems(List<ExploreGalleryModel> items) {
        // Replaces the list reference and redraws every row. Because lastPosition is kept, only
        // positions past it fade in after the refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    //----------- View Holder Implementation ----------//

    public class ViewHolder extends RecyclerView.ViewHolder {
        //region [Member Variables]
        @BindView(R.id.image_view)
        ImageView mImage;
        //endregion

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
