/*
 * Shows a read-only list of videos from PhotoDetailsVideoModel items as cards. bindItem builds
 * each URL from the media host and the item's category path with "~" removed, gives it to Glide
 * for the card image, and on a tap opens VideoFullScreenActivity with that URL. Unlike the other
 * video adapters, it has no long-press delete, and the click listener is on the whole item view,
 * not the card.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.VideoFullScreenActivity;
import com.ixrezo.user.mrphotobro.model.PhotoDetailsVideoModel;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<PhotoDetailsVideoModel> videos;



    public VideoListAdapter(Context context, List<PhotoDetailsVideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return videos.size();
    }


    public VideoItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates the shared layout_video_item with attachToRoot false, leaving RecyclerView to
        // attach it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
        return new VideoItemViewHolder(v);
    }


    public class VideoItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        public VideoItemViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_view_video_item);
            cardView = (CardView) v.findViewById(R.id.card_view_video_item);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VideoItemViewHolder instances.
        bindItem((VideoItemViewHolder) holder, position);
    }


    public void bindItem(final VideoItemViewHolder holder, final int position) {
        // The video's location comes from getCategoryPath, not a video path field. For example,
        // "~/c/v.mp4" loads the host followed by "/c/v.mp4".
        Uri uri = Uri.parse("http://www.media-host.example"+videos.get(position).getCategoryPath().replaceAll("~",""));
        Glide.with(context).load(uri).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoFullScreenActivity.class);
                String path = "http://www.media-host.example"+videos.get(position).getCategoryPath().replaceAll("~", "");
                intent.putExtra("VideoURI", path);
                // NEW_TASK lets startActivity succeed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
