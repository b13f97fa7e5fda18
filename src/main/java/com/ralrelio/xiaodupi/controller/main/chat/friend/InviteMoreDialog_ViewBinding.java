/*
 * Connects InviteMoreDialog's layout to its code. The QQ and WeChat icons are bound to fields and
 * to click methods. The SMS and close buttons get click listeners only, with no field. unbind
 * nulls both fields and removes all four listeners, and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class InviteMoreDialog_ViewBinding implements Unbinder {
  private InviteMoreDialog target;

  /**
   * Each of these four fields holds a raw view so unbind can remove the listener placed on it.
   */
  private View inviteQQView;

  private View inviteWeChatView;

  private View inviteMsgView;

  private View closeView;

  public InviteMoreDialog_ViewBinding(final InviteMoreDialog target, View source) {
    this.target = target;

    View view;
    // The QQ icon is both stored, so onViewCreated can hide it, and routed to inviteQQ.
    view = Utils.findRequiredView(source, R.id.iv_invite_qq, "field 'inviteQQIv' and method 'inviteQQ'");
    target.inviteQQIv = Utils.castView(view, R.id.iv_invite_qq, "field 'inviteQQIv'", ImageView.class);
    inviteQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite_wechat, "field 'inviteWeChatIv' and method 'inviteWeChat'");
    target.inviteWeChatIv = Utils.castView(view, R.id.iv_invite_wechat, "field 'inviteWeChatIv'", ImageView.class);
    inviteWeChatView = view;
    // Debouncing ignores repeat taps until the listener re-enables itself, so one double tap does
    // not share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteWeChat();
      }
    });
    // The SMS button has no field in the dialog, so the description names only its method, and the
    // view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_invite_msg, "method 'inviteMsg'");
    inviteMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteMsg();
      }
    });
    // The close button is likewise wired only for its click and calls dismiss through clickClose.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'clickClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  public void unbind() {
    InviteMoreDialog target = this.target;
    // Clearing target first makes a second unbind throw here, before any listener is removed
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteQQIv = null;
    target.inviteWeChatIv = null;

    // All four listeners are removed, including the two for views the dialog never stored.
    inviteQQView.setOnClickListener(null);
    inviteQQView = null;
    inviteWeChatView.setOnClickListener(null);
    inviteWeChatView = null;
    inviteMsgView.setOnClickListener(null);
    inviteMsgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
