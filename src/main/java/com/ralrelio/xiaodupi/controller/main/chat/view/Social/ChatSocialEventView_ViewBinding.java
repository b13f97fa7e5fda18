/*
 * Binds ChatSocialEventView's five required views from the source and clears them on unbind. It
 * registers no click handlers and, as a plain Unbinder, has no parent binding to call.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatSocialEventView_ViewBinding implements Unbinder {
  private ChatSocialEventView target;

  public ChatSocialEventView_ViewBinding(ChatSocialEventView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.relationSign = Utils.findRequiredViewAsType(source, R.id.relation_sign, "field 'relationSign'", RelativeLayout.class);
    target.relationTitle = Utils.findRequiredViewAsType(source, R.id.relation_title, "field 'relationTitle'", XDPTextView.class);
    target.relationContent = Utils.findRequiredViewAsType(source, R.id.relation_content, "field 'relationContent'", XDPTextView.class);
    target.relationUser = Utils.findRequiredViewAsType(source, R.id.relation_user, "field 'relationUser'", XDPTextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatSocialEventView target = this.target;
    // A second unbind throws because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relationSign = null;
    target.relationTitle = null;
    target.relationContent = null;
    target.relationUser = null;
    target.rlBg = null;
  }
}
