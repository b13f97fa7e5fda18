/*
 * Binds ChatGameInfoDialog's six view fields and four click handlers (avatar, content area,
 * remove-relation button and cancel button) from the dialog's root view, and detaches all of them
 * in unbind. A missing or mistyped id fails in the constructor.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class ChatGameInfoDialog_ViewBinding implements Unbinder {
  private ChatGameInfoDialog target;

  /**
   * Each clicked view is kept here so that unbind can remove its listener.
   */
  private View rlContentView;

  private View removeRelationView;

  private View cancelView;

  private View roundedUserHeadView;

  public ChatGameInfoDialog_ViewBinding(final ChatGameInfoDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the avatar field and the handler of the same name.
    view = Utils.findRequiredView(source, R.id.rounded_user_head, "field 'roundedUserHead' and method 'roundedUserHead'");
    target.roundedUserHead = Utils.castView(view, R.id.rounded_user_head, "field 'roundedUserHead'", RoundedAvatarView.class);
    roundedUserHeadView = view;
    // Debounced, so a quick double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.roundedUserHead();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", VipNameView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", XDPTextView.class);
    target.tvClosePercent = Utils.findRequiredViewAsType(source, R.id.tv_close_percent, "field 'tvClosePercent'", XDPTextView.class);
    target.tvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'tvGameNum'", XDPTextView.class);
    target.tvSugar = Utils.findRequiredViewAsType(source, R.id.tv_sugar, "field 'tvSugar'", XDPTextView.class);
    // rl_content, btn_remove_relation and btn_cancel are not fields on the dialog, so only their
    // views are kept here.
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'clickRlContent'");
    rlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRlContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_relation, "method 'clickRemoveRelation'");
    removeRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemoveRelation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ChatGameInfoDialog target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedUserHead = null;
    target.tvUserName = null;
    target.tvRecommend = null;
    target.tvClosePercent = null;
    target.tvGameNum = null;
    target.tvSugar = null;

    // Removing the listeners stops these views from holding the dialog through the handlers.
    roundedUserHeadView.setOnClickListener(null);
    roundedUserHeadView = null;
    rlContentView.setOnClickListener(null);
    rlContentView = null;
    removeRelationView.setOnClickListener(null);
    removeRelationView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
