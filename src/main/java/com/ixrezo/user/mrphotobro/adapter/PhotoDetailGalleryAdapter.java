/*
 * Shows a list of PhotographerImageModel items, fixed when the adapter is built, with one
 * row_gallery_view image row per item. Each bind forms the URL from the media host prefix and the
 * item's path with tildes removed, loads it through Picasso, and makes a tap open an
 * ImageFullScreenDialog with that same URL. Rows fade in through animateItem only when their
 * position passes the shared lastPosition mark. onViewRecycled stops any fade still running.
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
import com.ixrezo.user.mrphotobro.model.PhotographerImageModel;

import java.util.List;
import java.util.Random;

public class PhotoDetailGalleryAdapter
        extends RecyclerView.Adapter<PhotoDetailGalleryAdapter.ViewHolder> {
    //region [Member Variables]
    private Context context;
    private List<PhotographerImageModel> items;

    private Random random = new Random();
    /**
     * Highest position animated so far; starting at -1 lets position 0 fade in on its first bind.
     */
    private int lastPosition = -1;
    //endregion

    //CONSTRUCTOR
    public PhotoDetailGalleryAdapter(Context context, List<PhotographerImageModel> items) {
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
        // For example, a path "~/p/1.jpg" becomes the host prefix plus "/p/1.jpg". A null path
        // makes replaceAll throw here.
        final String imageUrl = "http://www.media-host.example" + items.get(i).getCategoryPath().replaceAll("~", "");
        // Unlike the designer gallery, this load has no resize or crop, so Picasso decodes the
        // image at full size before fitting it to the view.
        Picasso.with(context).load(imageUrl).placeholder(R.mipmap.ic_no_image_foreground).into(viewHolder.mImage);

        viewHolder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured final imageUrl makes each tap show its own row's image, even after
                // later binds.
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
        // Scrolling back up binds lower positions, which are not animated again. For example,
        // after reaching 7, binding 3 does nothing and binding 8 fades in.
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
