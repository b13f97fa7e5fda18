/*
 * Connects a CountGiveUpDialog to its layout. The constructor finds five required views under the
 * source view and assigns them to the dialog's fields. It attaches debouncing click listeners to
 * the left button, right button and root layout, which call left, right and clickRoot. Each
 * clickable view is also kept here so that unbind can remove its listener. unbind nulls the five
 * fields, detaches the three listeners and rejects a second call.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class CountGiveUpDialog_ViewBinding implements Unbinder {
  private CountGiveUpDialog target;

  private View leftBtnView;

  private View rightBtnView;

  private View rlRootView;

  public CountGiveUpDialog_ViewBinding(CountGiveUpDialog target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.grade_text, "field 'tv'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share the same instance; the message names both users for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'left_btn' and method 'left'");
    target.left_btn = Utils.castView(view, R.id.left_btn, "field 'left_btn'", ScaleButton.class);
    leftBtnView = view;
    // ButterKnife's debouncing listener drops repeat clicks within the same frame, so one burst of
    // taps cannot run left twice and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("unchecked")
      @Override public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'right'");
    target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", ScaleButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("unchecked")
      @Override public void doClick(View p0) {
        target.right();
      }
    });
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rlRoot' and method 'clickRoot'");
    target.rlRoot = Utils.castView(view, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    rlRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @SuppressWarnings("unchecked")
      @Override public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    CountGiveUpDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.tv = null;
    target.left_btn = null;
    target.right_btn = null;
    target.ivEmoji = null;
    target.rlRoot = null;

    // Each stored view gets its listener removed, so no listener keeps a reference to the
    // dismissed dialog.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    rlRootView.setOnClickListener(null);
    rlRootView = null;
  }
}
