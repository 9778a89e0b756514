/*
 * Fills the video fragment's recycler view field from the inflated layout and clears it again on
 * unbind.
 */
package com.ixrezo.user.mrphotobro;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArtistDetailVideoFragment_ViewBinding implements Unbinder {
  private ArtistDetailVideoFragment target;

  public ArtistDetailVideoFragment_ViewBinding(ArtistDetailVideoFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistDetailVideoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
