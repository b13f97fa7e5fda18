/*
 * Copies six child views of a SignCalendarItemView from its inflated layout into the item's
 * fields, and clears those fields again on unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.MagicTextView;

import unnamed.R;

public class SignCalendarItemView_ViewBinding implements Unbinder {
  private SignCalendarItemView target;

  public SignCalendarItemView_ViewBinding(SignCalendarItemView target, View source) {
    this.target = target;

    target.tvDayNumber = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'tvDayNumber'", MagicTextView.class);
    target.goldImg = Utils.findRequiredViewAsType(source, R.id.gold_img, "field 'goldImg'", ImageView.class);
    target.goldText = Utils.findRequiredViewAsType(source, R.id.gold_text, "field 'goldText'", MagicTextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.checkedImg = Utils.findRequiredViewAsType(source, R.id.checked_img, "field 'checkedImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignCalendarItemView target = this.target;
    // Target is nulled on the first unbind, so a second call throws; each binding can be unbound
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that a repeat call hits the check above instead
    // of touching the item again.
    this.target = null;

    target.tvDayNumber = null;
    target.goldImg = null;
    target.goldText = null;
    target.rlRoot = null;
    target.rlContent = null;
    target.checkedImg = null;
  }
}
