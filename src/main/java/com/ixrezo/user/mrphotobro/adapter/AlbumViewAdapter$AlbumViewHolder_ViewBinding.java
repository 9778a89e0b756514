/*
 * Attaches the seven view fields of an AlbumViewAdapter.AlbumViewHolder to the child views of one
 * item row, and detaches them again. The constructor finds each child view by ID in source and
 * stores it in the holder. unbind nulls the same fields and can succeed only once per binding
 * instance.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixrezo.user.mrphotobro.R;

public class AlbumViewAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumViewAdapter.AlbumViewHolder target;

  public AlbumViewAdapter$AlbumViewHolder_ViewBinding(AlbumViewAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this ID, or if that view has a different type.
    // The quoted field name goes into the error message. The item layout must therefore contain
    // all seven IDs with these types.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitle'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu_image_view, "field 'mMenu'", ImageView.class);
    target.mPhotographyBy = Utils.findRequiredViewAsType(source, R.id.photography_text_view, "field 'mPhotographyBy'", TextView.class);
    target.mPrintedBy = Utils.findRequiredViewAsType(source, R.id.printed_text_view, "field 'mPrintedBy'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", RoundedImageView.class);
    target.mProgressIndicator = Utils.findRequiredViewAsType(source, R.id.circular_progress, "field 'mProgressIndicator'", CircularProgressIndicator.class);
    target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.download_text_view, "field 'mDownloadText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumViewAdapter.AlbumViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this binding stops holding the holder even though
    // the fields are nulled through the local copy.
    this.target = null;

    target.mTitle = null;
    target.mMenu = null;
    target.mPhotographyBy = null;
    target.mPrintedBy = null;
    target.mImageView = null;
    target.mProgressIndicator = null;
    target.mDownloadText = null;
  }
}
