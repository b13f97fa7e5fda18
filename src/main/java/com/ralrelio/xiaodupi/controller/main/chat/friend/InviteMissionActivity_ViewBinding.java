/*
 * Connects the invite-mission activity's layout to its code. Each required view is looked up by id
 * and stored in its package-visible field. The draw button, the share button and the more-invite
 * link are routed to clickDraw, qqInvite and moreInvite through debouncing click listeners. unbind
 * nulls every field and removes the three listeners, and throws if it is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.view.widget.PageControl;
import com.ralrelio.xiaodupi.view.widget.RoundedRelativeLayout;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;
import com.ralrelio.xiaodupi.view.widget.loopviewpager.AutoLoopViewPager;

import unnamed.R;

public class InviteMissionActivity_ViewBinding implements Unbinder {
  private InviteMissionActivity target;

  /**
   * Holds the raw view so unbind can remove the listener that calls clickDraw.
   */
  private View drawBtnView;

  /**
   * Holds the raw view so unbind can remove the listener that calls qqInvite.
   */
  private View shareInviteBtnView;

  /**
   * Holds the raw view so unbind can remove the listener that calls moreInvite.
   */
  private View moreInviteTvView;

  public InviteMissionActivity_ViewBinding(final InviteMissionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes these lookups throw IllegalStateException, with the
    // quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    target.missionTv = Utils.findRequiredViewAsType(source, R.id.tv_mission_invite, "field 'missionTv'", TextView.class);
    target.autoViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'autoViewPager'", AutoLoopViewPager.class);
    target.pageControl = Utils.findRequiredViewAsType(source, R.id.page_control, "field 'pageControl'", PageControl.class);
    target.missionWaitTv = Utils.findRequiredViewAsType(source, R.id.tv_mission_wait, "field 'missionWaitTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'countDownTv'", TimerTextView.class);
    // A view that has both a field and a click method is found once, cast to the field's type, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_draw_mission, "field 'drawBtn' and method 'clickDraw'");
    target.drawBtn = Utils.castView(view, R.id.btn_draw_mission, "field 'drawBtn'", ScaleButton.class);
    drawBtnView = view;
    // Repeat clicks are ignored until the debouncing listener re-enables itself, so one double tap
    // cannot start the draw activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDraw();
      }
    });
    target.missionCardIv = Utils.findRequiredViewAsType(source, R.id.iv_mission_card, "field 'missionCardIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_invite, "field 'shareInviteBtn' and method 'qqInvite'");
    target.shareInviteBtn = Utils.castView(view, R.id.btn_share_invite, "field 'shareInviteBtn'", ScaleButton.class);
    shareInviteBtnView = view;
    // The share button calls qqInvite, which itself picks QQ, WeChat or SMS from the activity's
    // shareChannel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_invite, "field 'moreInviteTv' and method 'moreInvite'");
    target.moreInviteTv = Utils.castView(view, R.id.tv_more_invite, "field 'moreInviteTv'", TextView.class);
    moreInviteTvView = view;
    // The more-invite link opens InviteMoreDialog through moreInvite.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreInvite();
      }
    });
    target.finishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'finishIv'", ImageView.class);
    target.viewPagerRl = Utils.findRequiredViewAsType(source, R.id.rounded_view_pager_bg, "field 'viewPagerRl'", RoundedRelativeLayout.class);
  }

  @Override
  public void unbind() {
    InviteMissionActivity target = this.target;
    // Clearing target first makes any later unbind fail here rather than touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.missionTv = null;
    target.autoViewPager = null;
    target.pageControl = null;
    target.missionWaitTv = null;
    target.countDownTv = null;
    target.drawBtn = null;
    target.missionCardIv = null;
    target.shareInviteBtn = null;
    target.moreInviteTv = null;
    target.finishIv = null;
    target.viewPagerRl = null;

    // Removing the listeners drops the anonymous classes' references to the old activity.
    drawBtnView.setOnClickListener(null);
    drawBtnView = null;
    shareInviteBtnView.setOnClickListener(null);
    shareInviteBtnView = null;
    moreInviteTvView.setOnClickListener(null);
    moreInviteTvView = null;
  }
}
