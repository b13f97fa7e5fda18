/*
 * Binds the sold-list activity's back button, both as a field and as the trigger for clickBack,
 * together with its no-data layout, and releases them in unbind.
 */
package com.ralrelio.xiaodupi.controller.main.chat.emoji;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class EmojiSoldActivity_ViewBinding implements Unbinder {
  private EmojiSoldActivity target;

  private View backView;

  public EmojiSoldActivity_ViewBinding(final EmojiSoldActivity target, View source) {
    this.target = target;

    View view;
    // The back button is found once and used both as the field value and as the click target.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'clickBack'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ScaleButton.class);
    backView = view;
    // The debouncing listener ignores taps that arrive too close together, so one press triggers
    // clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmojiSoldActivity target = this.target;
    // Unbinding twice throws; the first call clears the target so later calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.llNoData = null;

    // The listener is detached before the reference is dropped, so the button no longer points
    // back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
