/*
 * Binds the fragment's recycler view field to the view with id recycler_view and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.ixrezo.user.mrphotobro.explore.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class ExploreGalleryFragment_ViewBinding implements Unbinder {
  private ExploreGalleryFragment target;

  public ExploreGalleryFragment_ViewBinding(ExploreGalleryFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from source or is not a RecyclerView, rather than leaving the
    // field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExploreGalleryFragment target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
