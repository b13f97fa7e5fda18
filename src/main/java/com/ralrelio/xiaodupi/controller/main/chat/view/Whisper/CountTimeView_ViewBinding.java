/*
 * ButterKnife binding used by ButterKnife.bind in CountTimeView. It finds the timer text view in
 * the inflated layout and nulls it again on unbind, throwing if unbind is called a second time.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class CountTimeView_ViewBinding implements Unbinder {
  private CountTimeView target;

  public CountTimeView_ViewBinding(CountTimeView target, View source) {
    this.target = target;

    target.timeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTV'", XDPTextView.class);
  }

  @Override
  public void unbind() {
    CountTimeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTV = null;
  }
}
