/*
 * Shows a list of DesignerImageModel items, fixed when the adapter is built, with one
 * row_gallery_view image row per item. For each position, onBindViewHolder forms the image URL
 * from the media host prefix and the item's path with every tilde removed. It loads that URL
 * through Picasso and opens an ImageFullScreenDialog with the same URL when the image is tapped.
 * Rows are passed to animateItem, which uses the shared lastPosition so that each position fades
 * in at most once while scrolling down. onViewRecycled stops any fade still running.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.ixrezo.user.mrphotobro.model.DesignerImageModel;

import java.util.List;
import java.util.Random;

public class DesignerDetailGalleryAdapter
        extends RecyclerView.Adapter<DesignerDetailGalleryAdapter.ViewHolder> {
    //region [Member Variables]
    private Context context;
    private List<DesignerImageModel> items;

    private Random random = new Random();
    /**
     * Highest position animated so far; starting at -1 lets position 0 fade in on its first bind.
     */
    private int lastPosition = -1;
    //endregion

    //CONSTRUCTOR
    public DesignerDetailGalleryAdapter(Context context, List<DesignerImageModel> items) {
        this.context = context;
        this.items = items;
    }

    //region [Overrides]
    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // For example, a path "~/img/a.jpg" becomes the host prefix plus "/img/a.jpg". The path
        // must not be null here, or replaceAll throws.
        final String imageUrl = "http://www.media-host.example" + items.get(i).getCategoryPath().replaceAll("~", "");
        // resize then centerCrop scales the image to fill the 1000 by 800 box and crops the
        // overflow rather than stretching the image.
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.ic_no_image_foreground)
                .resize(1000, 800)
                .centerCrop()
                .into(viewHolder.mImage);

        viewHolder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the final imageUrl captured in this bind, so a tap shows this
                // row's image.
                ImageFullScreenDialog dialog = new ImageFullScreenDialog(context, imageUrl);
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
        // Only positions above the highest one animated so far fade in. For example, after binding
        // 0 through 9, rebinding 4 is skipped and binding 10 fades in and becomes the new mark.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            view.startAnimation(animation);
            lastPosition = position;
        }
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
