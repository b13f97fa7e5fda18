/*
 * Looks up the three child views of VipDressGirdItem by id and stores them in its fields when
 * ButterKnife.bind runs on it; unbind sets them back to null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class VipDressGirdItem_ViewBinding implements Unbinder {
  private VipDressGirdItem target;

  public VipDressGirdItem_ViewBinding(VipDressGirdItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // inflated layout or belongs to a view of another type.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipDressGirdItem target = this.target;
    // A second unbind on the same binding throws, because the target reference was dropped by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvName = null;
    target.ivContent = null;
  }
}
