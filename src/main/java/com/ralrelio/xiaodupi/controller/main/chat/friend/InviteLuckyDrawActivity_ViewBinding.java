/*
 * Connects the lucky-draw activity's layout to its code. The constructor looks up each required
 * view id in the source view and stores it in a package-visible field of the activity. It also
 * routes clicks on the draw button to clickDraw. unbind reverses this: it nulls the same fields
 * and removes the click listener. It may be called only once per binding object.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.xiaodupi.controller.main.chat.friend.view.InviteAwardDialItemView;

import unnamed.R;

public class InviteLuckyDrawActivity_ViewBinding implements Unbinder {
  private InviteLuckyDrawActivity target;

  /**
   * Holds the raw draw-button view so unbind can remove the click listener it set.
   */
  private View drawBtnView;

  public InviteLuckyDrawActivity_ViewBinding(final InviteLuckyDrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or has the wrong
    // type, and the quoted description names the field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    target.dialBgRl = Utils.findRequiredViewAsType(source, R.id.rl_dial_bg, "field 'dialBgRl'", RelativeLayout.class);
    target.dialRl = Utils.findRequiredViewAsType(source, R.id.rl_dial, "field 'dialRl'", RelativeLayout.class);
    target.AwardOne = Utils.findRequiredViewAsType(source, R.id.view_dial_item_one, "field 'AwardOne'", InviteAwardDialItemView.class);
    target.AwardTwo = Utils.findRequiredViewAsType(source, R.id.view_dial_item_two, "field 'AwardTwo'", InviteAwardDialItemView.class);
    target.AwardThree = Utils.findRequiredViewAsType(source, R.id.view_dial_item_three, "field 'AwardThree'", InviteAwardDialItemView.class);
    target.AwardFour = Utils.findRequiredViewAsType(source, R.id.view_dial_item_four, "field 'AwardFour'", InviteAwardDialItemView.class);
    target.AwardFive = Utils.findRequiredViewAsType(source, R.id.view_dial_item_five, "field 'AwardFive'", InviteAwardDialItemView.class);
    target.AwardSix = Utils.findRequiredViewAsType(source, R.id.view_dial_item_six, "field 'AwardSix'", InviteAwardDialItemView.class);
    target.AwardSeven = Utils.findRequiredViewAsType(source, R.id.view_dial_item_seven, "field 'AwardSeven'", InviteAwardDialItemView.class);
    target.AwardEight = Utils.findRequiredViewAsType(source, R.id.view_dial_item_eight, "field 'AwardEight'", InviteAwardDialItemView.class);
    // The description names both the field and the click method, because this one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_draw_lucky_draw, "field 'drawBtn' and method 'clickDraw'");
    target.drawBtn = Utils.castView(view, R.id.btn_draw_lucky_draw, "field 'drawBtn'", ScaleButton.class);
    drawBtnView = view;
    // Rapid repeat clicks are ignored by the debouncing listener until it re-enables itself, so
    // clickDraw is not fired twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDraw();
      }
    });
  }

  @Override
  public void unbind() {
    InviteLuckyDrawActivity target = this.target;
    // A second unbind finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dialBgRl = null;
    target.dialRl = null;
    target.AwardOne = null;
    target.AwardTwo = null;
    target.AwardThree = null;
    target.AwardFour = null;
    target.AwardFive = null;
    target.AwardSix = null;
    target.AwardSeven = null;
    target.AwardEight = null;
    target.drawBtn = null;

    // Detaching the listener drops the anonymous class's reference to the old activity.
    drawBtnView.setOnClickListener(null);
    drawBtnView = null;
  }
}
