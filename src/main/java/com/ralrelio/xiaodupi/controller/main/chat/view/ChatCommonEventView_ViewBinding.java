/*
 * Assigns ChatCommonEventView's four views from the inflated layout and clears them on unbind;
 * there is no click listener to remove.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatCommonEventView_ViewBinding implements Unbinder {
  private ChatCommonEventView target;

  public ChatCommonEventView_ViewBinding(ChatCommonEventView target, View source) {
    this.target = target;

    target.tvCommonEvent = Utils.findRequiredViewAsType(source, R.id.tv_common_event, "field 'tvCommonEvent'", XDPTextView.class);
    target.relationUser = Utils.findRequiredViewAsType(source, R.id.relation_user, "field 'relationUser'", XDPTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rlBg is required as a RelativeLayout; the view's constructor resizes it right after its
    // super constructor returns.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatCommonEventView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommonEvent = null;
    target.relationUser = null;
    target.tvTitle = null;
    target.rlBg = null;
  }
}
