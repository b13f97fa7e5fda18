/*
 * Connects ChatSocialBaseView's annotated fields to views in the inflated source and sends clicks
 * on the bubble and the local card to ClickSocial. The parent binding runs first, so the base
 * fields are set before these. Views that carry a listener are also kept in their own fields so
 * that unbind can detach the listener.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView_ViewBinding;

import unnamed.R;

public class ChatSocialBaseView_ViewBinding extends ChatMessageBaseView_ViewBinding {
  private ChatSocialBaseView target;

  private View contentLayoutView;

  private View localSocialLayoutView;

  public ChatSocialBaseView_ViewBinding(ChatSocialBaseView target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'ClickSocial'");
    target.contentLayout = Utils.castView(view, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutView = view;
    // The debouncing listener ignores a rapid second tap, so ClickSocial runs once rather than
    // starting the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickSocial();
      }
    });
    target.relationIV = Utils.findRequiredViewAsType(source, R.id.relation_iv, "field 'relationIV'", RoundedImageView.class);
    target.relationNameTV = Utils.findRequiredViewAsType(source, R.id.relation_name_tv, "field 'relationNameTV'", XDPTextView.class);
    view = Utils.findRequiredView(source, R.id.view_local_social_message, "field 'localSocialLayout' and method 'ClickSocial'");
    target.localSocialLayout = Utils.castView(view, R.id.view_local_social_message, "field 'localSocialLayout'", RelativeLayout.class);
    localSocialLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickSocial();
      }
    });
    target.relationTitle = Utils.findRequiredViewAsType(source, R.id.relation_title, "field 'relationTitle'", XDPTextView.class);
    target.relationDescribe = Utils.findRequiredViewAsType(source, R.id.relation_describe, "field 'relationDescribe'", XDPTextView.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentTV'", TextView.class);
    target.rlContentRoot = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'rlContentRoot'", RelativeLayout.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ChatSocialBaseView target = this.target;
    // target is cleared before any field is touched, so a second unbind fails here instead of
    // dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.relationIV = null;
    target.relationNameTV = null;
    target.localSocialLayout = null;
    target.relationTitle = null;
    target.relationDescribe = null;
    target.contentTV = null;
    target.rlContentRoot = null;
    target.flBg = null;

    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
    localSocialLayoutView.setOnClickListener(null);
    localSocialLayoutView = null;

    // The parent bindings are cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
