/*
 * Connects a SummaryDialog to its inflated layout. The constructor looks up each bound view by id,
 * stores it in the dialog's field, and wires the close, share and outfit buttons to closeDialog,
 * share and clickSuit. unbind reverses this by nulling the fields and detaching the three
 * listeners, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class SummaryDialog_ViewBinding implements Unbinder {
  private SummaryDialog target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View closeBtnView;

  private View shareBtnView;

  private View suitBtnView;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the field, so a layout change fails at bind time rather than as a later null.
   */
  public SummaryDialog_ViewBinding(SummaryDialog target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_today_and_history, "field 'radioGroup'", RadioGroup.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeDialog'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ScaleButton.class);
    closeBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // closeDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'share'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ScaleButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    target.contentListView = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentListView'", ListView.class);
    target.taskTips = Utils.findRequiredViewAsType(source, R.id.daily_task_tips, "field 'taskTips'", TextView.class);
    target.suitBadgeImg = Utils.findRequiredViewAsType(source, R.id.suit_badge_img, "field 'suitBadgeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_suit_btn, "field 'mineSuitBtn' and method 'clickSuit'");
    target.mineSuitBtn = Utils.castView(view, R.id.mine_suit_btn, "field 'mineSuitBtn'", ScaleButton.class);
    suitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSuit();
      }
    });
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SummaryDialog target = this.target;
    // target was cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rootView = null;
    target.closeBtn = null;
    target.shareBtn = null;
    target.contentListView = null;
    target.taskTips = null;
    target.suitBadgeImg = null;
    target.mineSuitBtn = null;
    target.rbToday = null;
    target.rbHistory = null;

    // Listeners are removed so the buttons stop holding the dialog through them.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    suitBtnView.setOnClickListener(null);
    suitBtnView = null;
  }
}
