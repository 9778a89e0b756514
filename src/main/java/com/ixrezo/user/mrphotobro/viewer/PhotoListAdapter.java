/*
 * List adapter that shows album photos, one row per AlbumModel, reusing rows through a holder
 * stored as the row's tag. Each bind shows a progress spinner and asks Glide to load the album
 * path from a fixed host. The load listener hides the spinner on success or failure, and rows with
 * no path get the placeholder image directly.
 */
package com.ixrezo.user.mrphotobro.viewer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.AlbumModel;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {

    private final Context context;
    private List<AlbumModel> photos;
    private LayoutInflater inflater;

    public PhotoListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference, not a copy, and redraws; null makes the list empty.
     */
    public void setPhotos(List<AlbumModel> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return photos != null ? photos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, which matches hasStableIds reporting false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_flip_view, parent, false);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.progressBar = convertView.findViewById(R.id.progress_bar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // photos is non-null here because getCount returns 0 while it is null. The spinner is
        // reset on every bind because a recycled row may have hidden it.
        AlbumModel photo = photos.get(position);
        holder.progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(photo.getAlbumPath())) {
            // holder is assigned on two branches, so it is not effectively final; this copy lets
            // the listener capture it.
            final ViewHolder holderRef = holder;
            // Tildes are stripped from the path before it is appended to the host, so a path of
            // ~/a/b.jpg loads /a/b.jpg.
            Glide.with(context).load("http://www.photos.example" + photo.getAlbumPath().replaceAll("~", ""))
                    .apply(new RequestOptions().fitCenter().placeholder(R.mipmap.ic_no_image_foreground))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holderRef.progressBar.setVisibility(View.GONE);
                            // Returning false leaves Glide to handle the result as usual, setting
                            // the image or the placeholder on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holderRef.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.imageView);
        } else {
            // Clearing cancels any load still pending for a recycled row, so it cannot overwrite
            // the placeholder set next.
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_no_image_foreground);
            holder.progressBar.setVisibility(View.GONE);
        }


        return convertView;
    }


    public boolean hasStableIds() {
        return false;
    }

    public class ViewHolder {

        ImageView imageView;
        ProgressBar progressBar;

    }
}
