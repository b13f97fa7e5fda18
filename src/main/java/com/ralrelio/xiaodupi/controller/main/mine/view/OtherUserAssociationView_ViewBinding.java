/*
 * Binds the view's single RecyclerView field by ID and clears it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class OtherUserAssociationView_ViewBinding implements Unbinder {
  private OtherUserAssociationView target;

  public OtherUserAssociationView_ViewBinding(OtherUserAssociationView target, View source) {
    this.target = target;

    // Throws if recycler_view is absent from the inflated layout or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherUserAssociationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
