/*
 * Binds the mImage field of a DesignerDetailGalleryAdapter.ViewHolder to the image_view child when
 * constructed, and nulls it on unbind.
 */
package com.ixrezo.user.mrphotobro.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class DesignerDetailGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DesignerDetailGalleryAdapter.ViewHolder target;

  public DesignerDetailGalleryAdapter$ViewHolder_ViewBinding(DesignerDetailGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no ImageView with this ID.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DesignerDetailGalleryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
