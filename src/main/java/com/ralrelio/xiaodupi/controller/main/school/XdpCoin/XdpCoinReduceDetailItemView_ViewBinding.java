/*
 * Binds the six child views of an XdpCoinReduceDetailItemView by id onto its fields, and the
 * constructor throws if any of them is absent or has the wrong type. It attaches no click
 * listeners, so unbind only nulls the fields.
 */
package com.ralrelio.xiaodupi.controller.main.school.XdpCoin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.XdpAutoTextView;

import unnamed.R;

public class XdpCoinReduceDetailItemView_ViewBinding implements Unbinder {
  private XdpCoinReduceDetailItemView target;

  public XdpCoinReduceDetailItemView_ViewBinding(XdpCoinReduceDetailItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the type check in one call; the quoted field name
    // appears in the exception if either step fails.
    target.userHeadIV = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTV'", XdpAutoTextView.class);
    target.sourceTypeTV = Utils.findRequiredViewAsType(source, R.id.source_type_tv, "field 'sourceTypeTV'", TextView.class);
    target.reduceDetailContentTV = Utils.findRequiredViewAsType(source, R.id.reduce_detail_content_tv, "field 'reduceDetailContentTV'", TextView.class);
    target.jumpUserIV = Utils.findRequiredViewAsType(source, R.id.jump_user_iv, "field 'jumpUserIV'", ImageView.class);
    target.sendGiftBtn = Utils.findRequiredViewAsType(source, R.id.send_gift_btn, "field 'sendGiftBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    XdpCoinReduceDetailItemView target = this.target;
    // target doubles as the bound flag: once unbind has nulled it, a second call throws instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeadIV = null;
    target.userNameTV = null;
    target.sourceTypeTV = null;
    target.reduceDetailContentTV = null;
    target.jumpUserIV = null;
    target.sendGiftBtn = null;
  }
}
