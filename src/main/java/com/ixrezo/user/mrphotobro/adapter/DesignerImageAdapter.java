/*
 * Shows a designer's category images as a RecyclerView of cards, one per DesignerByCategoryModel.
 * onCreateViewHolder inflates each card through createItemViewHolder, and onBindViewHolder hands
 * it to bindItem, which loads the thumbnail with Picasso and attaches two listeners. A tap opens
 * the full image in an ImageFullScreenDialog. A long press asks for confirmation and then calls
 * the designer image delete endpoint. The list is only read here, and both listeners look up the
 * item by the position captured when the card was bound.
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
import com.ixrezo.user.mrphotobro.designer.view.activity.DesignerDashBoardActivity;
import com.ixrezo.user.mrphotobro.model.DesignerByCategoryModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DesignerImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private Activity activity;
    private List<DesignerByCategoryModel> items;
    private String designerName;
    /**
     * Set by bindItem from ApiClient.getService() on each bind and read later by the confirm
     * handler, so a delete can only start after at least one card has been bound.
     */
    private APIInterface apiService;

    public DesignerImageAdapter(List<DesignerByCategoryModel> items, Context context, Activity activity, String designerName) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.designerName = designerName;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly with no guard.
        return items.size();
    }


    /**
     * Inflates with attachToRoot false because RecyclerView adds the returned view to the parent
     * itself.
     */
    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_designer_image_item, parent, false);
        return new ImageViewHolder(v);
    }


    /**
     * Caches the card and image views so binding does not call findViewById again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;

        public ImageViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view_designer_image_item);
            imageView = (ImageView) v.findViewById(R.id.img_designer_image_item);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns ImageViewHolder instances.
        bindItem((ImageViewHolder) holder, position);
    }


    /**
     * Loads the image first, then replaces any listeners left on a recycled holder with ones tied
     * to this position.
     */
    public void bindItem(final ImageViewHolder holder, final int position) {
        bindImage(holder, position);
        apiService = ApiClient.getService();
        // Long press asks for confirmation, then deletes the image on the server
        holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setTitle("Warning")
                        .setMessage("Do you really want to delete image.. ?")
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Category path, designer ids and category are read from the same
                                // item, but the call sends them as ids, category, path.
                                String imgPath = items.get(position).getCategoryPath();
                                String designerIds = items.get(position).getDesignerIds();
                                String category = items.get(position).getCategory();
                                // enqueue runs the request off the main thread, and Retrofit on
                                // Android delivers both callbacks back on the main thread, so the
                                // toasts and activity switch can touch the UI.
                                Call<String> fileResult = apiService.deleteDesignerImage(designerIds,category,imgPath);
                                fileResult.enqueue(new Callback<String>() {
                                    @Override
                                    public void onResponse(Call<String> call, Response<String> response) {
                                        // Only HTTP 200 counts as success. Any other status says the
                                        // deletion failed and keeps this screen. On success the list is
                                        // not edited here: the dashboard is started and this
                                        // activity finished.
                                        if (response.code() == 200) {
                                            Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                            Intent i = new Intent(context, DesignerDashBoardActivity.class);
                                            context.startActivity(i);
                                            activity.finish();
                                        } else {
                                            Toast.makeText(context, "Image Deletion Failed", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<String> call, Throwable t) {
                                        // Reached when no HTTP response arrived, for example a
                                        // network or conversion error, and reports it with the
                                        // same toast as a non-200 status.
                                        Toast.makeText(context, "Image Deletion Failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                        })
                        .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        }).setIcon(R.drawable.ic_delete_24dp).show();

                // Returning true consumes the long press, so the tap listener does not also open
                // the image.
                return true;
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = "http://www.media-host.example"+items.get(position).getCategoryPath();
                // Every "~" is removed after the host prefix is added. For example, a stored path
                // "~/a/b.jpg" becomes the host followed by "/a/b.jpg".
                String finalPath = path.replaceAll("~", "");
                ImageFullScreenDialog imgDialog = new ImageFullScreenDialog(context, finalPath);
                imgDialog.show();
            }
        });
    }

    /**
     * Builds the same URL as the tap handler. The placeholder shows until Picasso finishes loading
     * into the recycled ImageView.
     */
    private void bindImage(final ImageViewHolder holder, int position) {
        Picasso.with(context)
                .load("http://www.media-host.example" + items.get(position).getCategoryPath().replaceAll("~", ""))
                .placeholder(R.mipmap.ic_no_image_foreground)
                .into(holder.imageView);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
