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
import com.ixrezo.user.mrphotobro.model.DesignerDetailsVideoModel;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    //region [Member Variables]
    private Context context;
    private List<DesignerDetailsVideoModel> videos;
    //endregion

    //CONSTRUCTOR
    public VideoAdapter(Context context, List<DesignerDetailsVideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // videos must be non-null, because a null list throws here.
        return videos.size();
    }

    /*
        This is called when RecyclerView needs a new {@code ViewHolder} of the given type to represent an item.
        Called when there arent enough views cached which is the view holders bound to the current data set.
    */
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
        return new VideoViewHolder(view);
    }

    /*
        Called by RecyclerView to display the data at specific position.
        Should update the contents of the {@link ViewHolder#itemView} to reflect the item at the given position.
    */
    @Override
    public void onBindViewHolder(VideoViewHolder holder, final int i) {
        // The path must be non-null. Tildes are stripped and the result is appended to the host
        // prefix to form the thumbnail source.
        Uri videoUri = Uri.parse("http://www.media-host.example" + videos.get(i).getCategoryPath().replaceAll("~", ""));
        Glide.with(context)
                .load(videoUri)
                .into(holder.thumbnail);

        // The listener calls videos.get(i) at click time using the position captured at bind, so
        // it reads whatever element is at i by then.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoFullScreenActivity.class);
                // The URL is sent as a String extra under "VideoURI", and the receiving activity
                // must read that same key.
                intent.putExtra("VideoURI", "http://www.media-host.example" + videos.get(i).getCategoryPath().replaceAll("~", ""));
                // This flag is required when context is not an Activity, because starting an
                // activity from such a context without NEW_TASK throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Views are found with findViewById, so each id must exist in layout_video_item or the field
     * stays null.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        //region [Member Variables]
        ImageView thumbnail;
        CardView card;
        //endregion

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.image_view_video_item);
            card = (CardView) view.findViewById(R.id.card_view_video_item);
        }
    }
}
