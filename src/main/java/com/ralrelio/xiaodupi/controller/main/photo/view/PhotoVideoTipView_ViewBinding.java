/*
 * Binds the four PhotoVideoTipView fields to its inflated children by id, with no click handlers,
 * and nulls them again in unbind, which may run only once before it throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.textView.XDPTextView;

public class PhotoVideoTipView_ViewBinding implements Unbinder {
  private PhotoVideoTipView target;

  public PhotoVideoTipView_ViewBinding(PhotoVideoTipView target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails at bind time rather than
    // later in setData.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", XDPTextView.class);
    target.ivShowReward = Utils.findRequiredViewAsType(source, R.id.iv_show_reward, "field 'ivShowReward'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoVideoTipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.llContent = null;
    target.tvGold = null;
    target.ivShowReward = null;
  }
}
