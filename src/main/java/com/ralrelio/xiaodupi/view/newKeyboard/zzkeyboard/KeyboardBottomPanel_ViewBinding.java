/*
 * Binds the bottom panel's three views by id and sets a debounced click listener on the
 * more-emotion view that calls clickMoreEmotion. unbind nulls the fields, removes that listener,
 * and can run only once because target is already null on a second call.
 */
package com.ralrelio.xiaodupi.view.newKeyboard.zzkeyboard;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

@SuppressWarnings("ConstantConditions")
public class KeyboardBottomPanel_ViewBinding implements Unbinder {
  private KeyboardBottomPanel target;

  /**
   * Kept so unbind can still remove the listener after the target's rlMoreEmotion field has been
   * nulled.
   */
  private View moreEmotionView;

  @UiThread
  public KeyboardBottomPanel_ViewBinding(final KeyboardBottomPanel target, View source) {
    this.target = target;

    View view;
    target.tlIndicator = Utils.findRequiredViewAsType(source, R.id.tl_indicator, "field 'tlIndicator'", TabLayout.class);
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_more_emotion, "field 'rlMoreEmotion' and method 'clickMoreEmotion'");
    target.rlMoreEmotion = Utils.castView(view, R.id.rl_more_emotion, "field 'rlMoreEmotion'", RelativeLayout.class);
    moreEmotionView = view;
    // The debouncing listener turns rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreEmotion();
      }
    });
  }

  @Override
  public void unbind() {
    KeyboardBottomPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlIndicator = null;
    target.rlDelete = null;
    target.rlMoreEmotion = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the panel.
    moreEmotionView.setOnClickListener(null);
    moreEmotionView = null;
  }
}
