/*
 * Looks up the container, the image and the three text views of VipFuncGirdItem by id and stores
 * them in its fields when ButterKnife.bind runs on it; unbind sets all five back to null.
 */
package com.ralrelio.xiaodupi.controller.main.mine.vip.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class VipFuncGirdItem_ViewBinding implements Unbinder {
  private VipFuncGirdItem target;

  public VipFuncGirdItem_ViewBinding(VipFuncGirdItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated
    // layout or has another view type.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipFuncGirdItem target = this.target;
    // Calling unbind twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivContent = null;
  }
}
