/*
 * Binds the name text and root layout of a suit list row to the holder's fields when constructed,
 * and clears them again in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.mine.chest.view;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class SuitListAdapter$SuitViewHolder_ViewBinding implements Unbinder {
  private SuitListAdapter.SuitViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or the view
   * has another type.
   */
  @UiThread
  public SuitListAdapter$SuitViewHolder_ViewBinding(SuitListAdapter.SuitViewHolder target,
      View source) {
    this.target = target;

    target.tvSuitName = Utils.findRequiredViewAsType(source, R.id.tv_suit_name, "field 'tvSuitName'", TextView.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SuitListAdapter.SuitViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuitName = null;
    target.clRoot = null;
  }
}
