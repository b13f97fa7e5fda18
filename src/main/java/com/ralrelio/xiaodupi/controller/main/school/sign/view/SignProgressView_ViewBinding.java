/*
 * Copies three child views of a SignProgressView into its fields and routes taps on root_view to
 * getAward. Unbind clears those fields and removes the click listener. rootView is kept so that
 * unbind can reach the view it attached the listener to.
 */
package com.ralrelio.xiaodupi.controller.main.school.sign.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SignProgressView_ViewBinding implements Unbinder {
  private SignProgressView target;

  private View rootView;

  public SignProgressView_ViewBinding(final SignProgressView target, View source) {
    this.target = target;

    View view;
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeTextView'", TextView.class);
    target.waveLoadingView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveLoadingView'", WaveLoadingViewApi17.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'getAward'");
    rootView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls getAward only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.getAward();
      }
    });
  }

  @Override
  public void unbind() {
    SignProgressView target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTextView = null;
    target.waveLoadingView = null;
    target.ivBackground = null;

    // Removing the listener stops the anonymous class from holding the target after unbind.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
