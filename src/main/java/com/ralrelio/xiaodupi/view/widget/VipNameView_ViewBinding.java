/*
 * Fills VipNameView's four annotated child-view fields from the inflated layout when
 * ButterKnife.bind runs, and clears them again on unbind.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class VipNameView_ViewBinding implements Unbinder {
  private VipNameView target;

  public VipNameView_ViewBinding(VipNameView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, with
    // the field named in the message.
    target.relationNameTV = Utils.findRequiredViewAsType(source, R.id.relation_name_tv, "field 'relationNameTV'", XDPTextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'vipImg'", ImageView.class);
    target.genderLogo = Utils.findRequiredViewAsType(source, R.id.iv_gender_logo, "field 'genderLogo'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", MagicTextView.class);
  }

  @Override
  public void unbind() {
    VipNameView target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relationNameTV = null;
    target.vipImg = null;
    target.genderLogo = null;
    target.userName = null;
  }
}
