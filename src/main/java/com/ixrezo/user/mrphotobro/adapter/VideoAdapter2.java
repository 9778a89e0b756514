/*
 * Shows a designer's videos as cards, one per DesignerVideoModel, with Glide drawing each
 * thumbnail from the video URL. bindItem wires a tap that opens VideoFullScreenActivity with the
 * full URL, and a long press that confirms and then calls the designer video delete endpoint. On a
 * 200 response it opens DesignerDashBoardActivity and finishes the current activity. The
 * constructor takes the list first and the context second, and the context must be an Activity for
 * that finish step.
 */
package com.ixrezo.user.mrphotobro.adapter;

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
import com.ixrezo.user.mrphotobro.designer.view.activity.DesignerDashBoardActivity;
import com.ixrezo.user.mrphotobro.model.DesignerVideoModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoAdapter2 extends RecyclerView.Adapter {
    private Context context;

    private List<DesignerVideoModel> videos;
    /**
     * Assigned in bindItem on every bind and read by the confirm handler. It is null until a card
     * has been bound.
     */
    private APIInterface apiService;


    public VideoAdapter2(List<DesignerVideoModel> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return videos.size();
    }


    public VideoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the same layout_video_item as the other video adapters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_item, parent, false);
        return new VideoViewHolder(v);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;


        public VideoViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.image_view_video_item);
            cardView = (CardView) v.findViewById(R.id.card_view_video_item);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates VideoViewHolder instances.
        bindItem((VideoViewHolder) holder, position);
    }


    public void bindItem(final VideoViewHolder holder, final int position) {
        // The host prefix is joined with the stored path, and every "~" is then removed, so
        // "~/v/x.mp4" becomes the host followed by "/v/x.mp4".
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
                // NEW_TASK lets startActivity work from a context that is not an Activity.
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
                                // Designer ids and the raw stored path, with "~" kept, are what
                                // the delete endpoint receives.
                                String designerIds = videos.get(position).getDesignerIds();
                                String videoPath = videos.get(position).getVideoPath();
                                Call<String> fileResult = apiService.deleteDesignerVideo(designerIds,videoPath);
                                fileResult.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Non-200 statuses give no feedback. On success the
                                        // context is cast to Activity and finished.
                                        if (response.code() == 200) {
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            Intent i = new Intent(context, DesignerDashBoardActivity.class);
                                            context.startActivity(i);
                                            ((Activity) context).finish();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        // Only logged. Appending "" prints "null" when the
                                        // throwable has no message.
                                        Log.i("Deletion Failed", t.getMessage() + "");
                                    }
                                });
                            }

                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }).setIcon(R.drawable.ic_delete_24dp).show();

                // Consumes the long press so the tap listener does not fire too.
                return true;
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
