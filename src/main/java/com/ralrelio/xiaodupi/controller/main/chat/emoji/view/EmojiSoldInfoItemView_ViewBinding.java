/*
 * Connects the item view's annotated fields to its inflated children. ButterKnife.bind(this) finds
 * this class by its name and calls the constructor, which looks up each field by id in source and
 * fails if a view is missing or of the wrong type. unbind clears the fields again.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class EmojiSoldInfoItemView_ViewBinding implements Unbinder {
  private EmojiSoldInfoItemView target;

  public EmojiSoldInfoItemView_ViewBinding(EmojiSoldInfoItemView target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when the lookup fails.
    target.userHeadIV = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'userHeadIV'", RoundedAvatarView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", XDPTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", XDPTextView.class);
    target.tvLabelName = Utils.findRequiredViewAsType(source, R.id.tv_label_name, "field 'tvLabelName'", TextView.class);
  }

  @Override
  public void unbind() {
    EmojiSoldInfoItemView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the item view.
    target.userHeadIV = null;
    target.llUserInfo = null;
    target.tvUserName = null;
    target.tvBuyNum = null;
    target.tvDate = null;
    target.tvLabelName = null;
  }
}
