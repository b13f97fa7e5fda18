/*
 * Binds CosplayRateAwardView's four view fields and routes lucky-bag clicks to its showAward
 * method, then undoes both on unbind. The bag view is kept separately so that its click listener
 * can be detached when the binding is released.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.view.widget.TimerTextView;

import unnamed.R;

public class CosplayRateAwardView_ViewBinding implements Unbinder {
  private CosplayRateAwardView target;

  private View luckBagView;

  public CosplayRateAwardView_ViewBinding(CosplayRateAwardView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.luck_bag, "field 'luckBag' and method 'showAward'");
    target.luckBag = Utils.castView(view, R.id.luck_bag, "field 'luckBag'", ImageView.class);
    // Kept so unbind can remove the click listener even after the target's fields are nulled.
    luckBagView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one is
    // handled, so a quick double tap calls showAward once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAward();
      }
    });
    target.awardTimes = Utils.findRequiredViewAsType(source, R.id.award_times, "field 'awardTimes'", XDPTextView.class);
    target.hpTimes = Utils.findRequiredViewAsType(source, R.id.hp_times, "field 'hpTimes'", XDPTextView.class);
    target.hpCountDown = Utils.findRequiredViewAsType(source, R.id.hp_count_down, "field 'hpCountDown'", TimerTextView.class);
  }

  @Override
  public void unbind() {
    CosplayRateAwardView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.luckBag = null;
    target.awardTimes = null;
    target.hpTimes = null;
    target.hpCountDown = null;

    // Detaching the listener drops its reference to the target, which then no longer receives
    // clicks after unbind.
    luckBagView.setOnClickListener(null);
    luckBagView = null;
  }
}
