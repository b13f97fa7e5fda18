/*
 * Wires clicks on the reward button of a MoreOptionView to clickReward. No view fields are bound,
 * so unbind only detaches that listener.
 */
package com.ralrelio.xiaodupi.controller.main.school.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;

public class MoreOptionView_ViewBinding implements Unbinder {
  private MoreOptionView target;

  private View rewardButton;

  public MoreOptionView_ViewBinding(final MoreOptionView target, View source) {
    this.target = target;

    View view;
    // The description names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.reward_btn, "method 'clickReward'");
    rewardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReward();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rewardButton.setOnClickListener(null);
    rewardButton = null;
  }
}
