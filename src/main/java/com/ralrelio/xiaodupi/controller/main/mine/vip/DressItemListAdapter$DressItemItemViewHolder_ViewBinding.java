/*
 * Binds a DressItemItemViewHolder's four view fields to views found by id in the row's root view,
 * and clears them in unbind. unbind works only once, because it nulls target and a second call
 * throws.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class DressItemListAdapter$DressItemItemViewHolder_ViewBinding implements Unbinder {
  private DressItemListAdapter.DressItemItemViewHolder target;

  public DressItemListAdapter$DressItemItemViewHolder_ViewBinding(
      DressItemListAdapter.DressItemItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view has a different type, so
    // a missing view fails when the row is bound.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    DressItemListAdapter.DressItemItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRoot = null;
    target.tvVip = null;
    target.tvName1 = null;
    target.ivImage = null;
  }
}
