/*
 * Fills the gallery fragment's recycler view field from the inflated layout and clears it again on
 * unbind.
 */
package com.ixrezo.user.mrphotobro;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ArtistDetailGalaryFragment_ViewBinding implements Unbinder {
  private ArtistDetailGalaryFragment target;

  public ArtistDetailGalaryFragment_ViewBinding(ArtistDetailGalaryFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArtistDetailGalaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
