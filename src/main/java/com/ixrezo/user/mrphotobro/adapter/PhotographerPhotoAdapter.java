/*
 * Shows a photographer's photos in a RecyclerView, one card per item in the list passed to the
 * constructor. Each image is loaded with Picasso from a fixed host string followed by the item's
 * category path with every "~" removed. Tapping a photo opens it in a full-screen dialog. A long
 * press asks for confirmation, then sends the photographer ids, category and path to the delete
 * endpoint. On success the list is not edited here: the dashboard activity is started and the
 * hosting activity is finished.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.ImageFullScreenDialog;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.model.PhotoByCategoryModel;
import com.ixrezo.user.mrphotobro.photographer.view.activity.PhotographerDashBoardActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotographerPhotoAdapter extends RecyclerView.Adapter {
    private List<PhotoByCategoryModel> photos;
    private Context context;
    private String label;
    private Activity activity;
    private APIInterface apiInterface;

    public PhotographerPhotoAdapter(List<PhotoByCategoryModel> photos, Context context, Activity activity, String label) {
        this.photos = photos;
        this.context = context;
        this.activity = activity;
        this.label = label;
    }

    /**
     * Builds the image URL from the item's category path. For example, "~/img/a.jpg" becomes the
     * host plus "/img/a.jpg". Picasso shows the placeholder icon until the load completes.
     */
    private void bindImage(PhotoViewHolder holder, int position) {
        Picasso.with(context)
                .load("http://www.gallery-host.example" + photos.get(position).getCategoryPath().replaceAll("~", ""))
                .placeholder(R.mipmap.ic_no_image_foreground).into(holder.image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument is passed on but ignored, so every row uses the same layout.
        return createPhotoViewHolder(viewGroup, i);
    }

    /**
     * Looks up the card and image views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView image;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card_view_photographer_photo_item);
            image = itemView.findViewById(R.id.img_photographer_photo_item);
        }
    }


    @Override
    public int getItemCount() {
        // Reads the list held by the adapter each time, so the count follows that list as it
        // stands when RecyclerView asks.
        return photos.size();
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout parameters, with attachToRoot false because RecyclerView
        // attaches the row itself.
        View photoItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_photographer_photo_item, viewGroup, false);
        return new PhotoViewHolder(photoItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder photoViewHolder, int i) {
        // The cast holds because createPhotoViewHolder is the only source of holders and it
        // returns PhotoViewHolder.
        bindPhoto((PhotoViewHolder) photoViewHolder, i);
    }

    /**
     * Runs on every bind, so a recycled holder gets its listeners replaced. Each listener keeps
     * the position it was bound with.
     */
    public void bindPhoto(PhotoViewHolder holder, final int position) {
        bindImage(holder, position);
        // The service is fetched on each bind and kept in a field; the delete callback below reads
        // it from there.
        apiInterface = ApiClient.getService();
        holder.image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog.Builder(view.getContext())
                        .setTitle("Warning")
                        .setMessage("Do you really want to delete image.. ?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The item's fields are read only when YES is pressed, using the
                                // position captured at bind time.
                                String photoLocation = photos.get(position).getCategoryPath();
                                String photographerIds = photos.get(position).getPhotographerIDs();
                                String category = photos.get(position).getCategory();
                                // The call is enqueued and runs asynchronously; the callback
                                // methods report the outcome.
                                apiInterface.deletePhotographerImage(photographerIds, category, photoLocation).enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Only status 200 counts as success. Any other status
                                        // says the deletion failed and leaves this screen unchanged.
                                        if (response.code() == 200) {
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            // Starting the dashboard and then finishing this
                                            // activity replaces the current screen instead of
                                            // removing the card from this adapter.
                                            Intent intent = new Intent(context, PhotographerDashBoardActivity.class);
                                            context.startActivity(intent);
                                            activity.finish();

                                        } else {
                                            Toast.makeText(context, "Image Deletion Failed", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        // A network error or a response that cannot be converted
                                        // ends here, with the same message as a non-200 status.
                                        Toast.makeText(context, "Image Deletion Failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setIcon(R.drawable.ic_delete_24dp).show();
                // Returning true consumes the long press, so the tap listener does not also open
                // the full-screen view.
                return true;
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same URL rule as bindImage, so the full-screen view shows the image
                // that was loaded in the card.
                String photoUrl = "http://www.gallery-host.example" + photos.get(position).getCategoryPath().replaceAll("~", "");
                new ImageFullScreenDialog(context, photoUrl).show();
            }
        });

    }
}
