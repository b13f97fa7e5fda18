/*
 * Connects ChatGameSoulActivity's six view fields and its two click handlers to views found by id
 * under a given source view. The constructor looks up each required view; the string passed with
 * it names the field or method in the error raised when the view is missing. Both buttons get
 * debouncing listeners that call clickTip and clickBack. unbind clears the fields and listeners,
 * and a second unbind throws. The ten avatar views are not bound here; the activity finds them
 * itself.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class ChatGameSoulActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private ChatGameSoulActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewBtnTip;

  private View viewBtnBack;

  public ChatGameSoulActivity_ViewBinding(final ChatGameSoulActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.roundedUserHead = Utils.findRequiredViewAsType(source, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", XDPTextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    viewBtnTip = Utils.findRequiredView(source, R.id.btn_tip, "method 'clickTip'");
    // The debouncing wrapper forwards only the first of rapid repeated clicks.
    viewBtnTip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTip();
      }
    });
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'clickBack'");
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChatGameSoulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.rootView = null;
    target.roundedUserHead = null;
    target.ivCircle = null;
    target.ivStar = null;
    target.tvTitle = null;
    target.ivTip = null;

    viewBtnTip.setOnClickListener(null);
    viewBtnTip = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
