package com.ixrezo.user.mrphotobro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.AlbumModel;
import com.ixrezo.user.mrphotobro.viewer.FlipViewActivity;

import io.realm.Realm;

import java.util.List;

/**
 * Binds AlbumModel rows to layout_album_item. The list is supplied later through setAlbums, so the
 * adapter starts empty.
 */
public class AlbumViewAdapter extends RecyclerView.Adapter<AlbumViewAdapter.AlbumViewHolder> {
    //region [Member Variables]
    private Context context;
    private List<AlbumModel> albums;
    private final Realm realm;
    private final OnMenuClickListener listener;
    // The album whose pages are being downloaded, and how many of how many are saved
    private String downloadPin;
    private int downloadedPages;
    private int totalPages;
    //endregion

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setAlbums runs.
        return albums != null ? albums.size() : 0;
    }

    public AlbumViewAdapter(Context context, OnMenuClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.realm = Realm.getDefaultInstance();
    }

    /*
        This is called when RecyclerView needs a new {@code ViewHolder} of the given type to represent an item.
        Called when there arent enough views cached which is the view holders bound to the current data set.
    */
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    /*
        Called by RecyclerView to display the data at specific position.
        Should update the contents of the {@link ViewHolder#itemView} to reflect the item at the given position.
    */
    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        final AlbumModel album = albums.get(position);

        // TextUtils.isEmpty is true for both null and "", so a missing title shows "NA". Only
        // non-empty values are trimmed, so a whitespace-only title ends up as an empty string, not
        // "NA".
        String title = TextUtils.isEmpty(album.getTitle()) ? "NA" : album.getTitle().trim();
        // The value is placed into the format resource and the result is parsed as HTML, so markup
        // characters in album text are interpreted rather than shown literally.
        holder.mTitle.setText(Html.fromHtml(String.format(context.getString(R.string.title_string_format), title)));

        String photographyBy = TextUtils.isEmpty(album.getPhotographyBy()) ? "NA" : album.getPhotographyBy().trim();
        holder.mPhotographyBy.setText(Html.fromHtml(String.format(context.getString(R.string.photography_string_format), photographyBy)));

        String printedBy = TextUtils.isEmpty(album.getPrintedBy()) ? "NA" : album.getPrintedBy().trim();
        holder.mPrintedBy.setText(Html.fromHtml(String.format(context.getString(R.string.printed_string_format), printedBy)));

        // An empty or null path makes no request; the row's earlier image is cleared for the
        // placeholder.
        if (!TextUtils.isEmpty(album.getAlbumPath())) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.ic_no_image_foreground);
            // replaceAll removes every tilde before the path is appended to the fixed host prefix.
            // For example, "~/img/a.jpg" becomes "/img/a.jpg".
            Glide.with(context)
                    .load("http://www.media-host.example" + album.getAlbumPath().replaceAll("~", ""))
                    .apply(options)
                    .into(holder.mImageView);
        } else {
            Glide.with(context).clear(holder.mImageView);
            holder.mImageView.setImageResource(R.mipmap.ic_no_image_foreground);
        }

        // Only the row of the album being downloaded shows the progress.
        boolean downloading = album.getPin() != null && album.getPin().equals(downloadPin);
        holder.mProgressIndicator.setVisibility(downloading ? View.VISIBLE : View.GONE);
        holder.mDownloadText.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (downloading) {
            holder.mProgressIndicator.setProgress(downloadedPages, totalPages);
            holder.mDownloadText.setText(String.format(context.getString(R.string.download_progress_format), downloadedPages, totalPages));
        }

        // Both click handlers capture the final album from bind time, so they report the item this
        // holder showed when it was last bound.
        holder.mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuClick(album);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipViewActivity.start(context, album.getPin());
            }
        });
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged rebinds every visible row.
     */
    public void setAlbums(List<AlbumModel> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    /**
     * Shows on the row of the album with this PIN that done of total pages are downloaded. A null
     * PIN hides the progress.
     */
    public void setDownloadProgress(String pin, int done, int total) {
        downloadPin = pin;
        downloadedPages = done;
        totalPages = total;
        notifyDataSetChanged();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        //region [Member Variables]
        @BindView(R.id.title_text_view)
        TextView mTitle;
        @BindView(R.id.menu_image_view)
        ImageView mMenu;
        @BindView(R.id.photography_text_view)
        TextView mPhotographyBy;
        @BindView(R.id.printed_text_view)
        TextView mPrintedBy;
        @BindView(R.id.image_view)
        RoundedImageView mImageView;
        @BindView(R.id.circular_progress)
        CircularProgressIndicator mProgressIndicator;
        @BindView(R.id.download_text_view)
        TextView mDownloadText;
        //endregion

        public AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMenuClickListener {
        void onMenuClick(AlbumModel albumModel);
    }
}
