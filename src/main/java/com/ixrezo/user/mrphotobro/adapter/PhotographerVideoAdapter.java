/*
 * Shows a photographer's videos as cards, one per PhotoVideoModel, using Glide to draw each
 * thumbnail from the video URL. bindItem attaches two listeners to the card. A tap opens
 * VideoFullScreenActivity with the full video URL. A long press asks for confirmation, then calls
 * the photographer video delete endpoint, and on a 200 response opens
 * PhotographerDashBoardActivity and finishes the current activity. The context passed in must
 * therefore be an Activity.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.VideoFullScreenActivity;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.model.PhotoVideoModel;
import com.ixrezo.user.mrphotobro.photographer.view.activity.PhotographerDashBoardActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotographerVideoAdapter extends RecyclerView.Adapter {
    private Context context;

    private List<PhotoVideoModel> videos;
    /**
     * Assigned in bindItem on every bind and used by the confirm handler. It is null until the
     * first card is bound.
     */
    private APIInterface apiService;


    public PhotographerVideoAdapter(Context context, List<PhotoVideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return videos.size();
    }


    /**
     * Uses the same layout_video_item as the other video adapters.
     */
    public PhotographerVideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
        return new PhotographerVideoViewHolder(v);
    }


    public class PhotographerVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;


        public PhotographerVideoViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_view_video_item);
            cardView = (CardView) v.findViewById(R.id.card_view_video_item);

        }
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates PhotographerVideoViewHolder
        // instances.
        bindItem((PhotographerVideoViewHolder) holder, position);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindItem(final PhotographerVideoViewHolder holder, final int position) {
        // Any "~" is removed from the stored path after the host prefix is added, and Glide is
        // given that video URL to draw the card image.
        String path = "http://www.media-host.example"+videos.get(position).getVideoPath().replaceAll("~", "");
        Uri uri = Uri.parse(path);
        Glide.with(context).load(uri).into(holder.imageView);

        apiService = ApiClient.getService();
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoFullScreenActivity.class);
                String path = "http://www.media-host.example"+videos.get(position).getVideoPath().replaceAll("~", "");
                intent.putExtra("VideoURI", path);
                // NEW_TASK lets startActivity succeed even when the context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Long press asks for confirmation, then deletes the video on the server
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setTitle("Warning")
                        .setMessage("Do you really want to delete image.. ?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Photographer ids and the raw stored video path, with "~" left
                                // in, are sent to the server.
                                String photographerIds = videos.get(position).getPhotographerIDs();
                                String videoPath = videos.get(position).getVideoPath();
                                Call<String> fileResult = apiService.deletePhotographerVideo(photographerIds,videoPath);
                                fileResult.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Any status other than 200 is ignored without feedback.
                                        // On success, the context is cast to Activity to finish
                                        // it, which fails if a non-Activity context was given.
                                        if (response.code() == 200) {
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            Intent i = new Intent(context, PhotographerDashBoardActivity.class);
                                            context.startActivity(i);
                                            ((Activity) context).finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        // Failures are only logged. Appending "" turns a null
                                        // message into the text "null".
                                        Log.i("Deletion Failed", t.getMessage() + "");
                                    }
                                });
                            }

                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).setIcon(R.drawable.ic_delete_24dp).show();

                // Returning true consumes the long press, so the card's tap listener does not also
                // fire.
                return true;
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
