/*
 * Connects OrderListActivity's annotated fields to views in an inflated layout and clears them
 * again on unbind.
 */
package com.ralrelio.xiaodupi.controller.main.school.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and checks its type, and it fails with the quoted
    // field name when the view is missing or has the wrong type.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
    target.rbSent = Utils.findRequiredViewAsType(source, R.id.rb_sent, "field 'rbSent'", RadioButton.class);
    target.rbFinished = Utils.findRequiredViewAsType(source, R.id.rb_finished, "field 'rbFinished'", RadioButton.class);
    target.ivRbPaidTip = Utils.findRequiredViewAsType(source, R.id.iv_rb_paid_tip, "field 'ivRbPaidTip'", ImageView.class);
    target.ivRbSentTip = Utils.findRequiredViewAsType(source, R.id.iv_rb_sent_tip, "field 'ivRbSentTip'", ImageView.class);
    target.ivRbFinishedTip = Utils.findRequiredViewAsType(source, R.id.iv_rb_finished_tip, "field 'ivRbFinishedTip'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.rbPaid = null;
    target.rbSent = null;
    target.rbFinished = null;
    target.ivRbPaidTip = null;
    target.ivRbSentTip = null;
    target.ivRbFinishedTip = null;
  }
}
