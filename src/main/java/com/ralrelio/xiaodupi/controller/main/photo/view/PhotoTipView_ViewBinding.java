/*
 * Binds PhotoTipView's gold labels, avatar container, tip button, lock and arrow to views looked
 * up by id in its inflated layout. It attaches debounced click listeners that call clickTipBtn for
 * the button and clickRoot for the root layout. References to both clicked views are kept so
 * unbind can remove their listeners after clearing the target's fields.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhotoTipView_ViewBinding implements Unbinder {
  private PhotoTipView target;

  private View tipBtnView;
  /**
   * Held only so its click listener can be removed; the target has no field for this view.
   */
  private View rootView;

  public PhotoTipView_ViewBinding(final PhotoTipView target, View source) {
    this.target = target;

    target.tvGetGoldLeft = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_left, "field 'tvGetGoldLeft'", TextView.class);
    target.tvGetGoldRight = Utils.findRequiredViewAsType(source, R.id.tv_get_gold_right, "field 'tvGetGoldRight'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tip_btn, "field 'tipBtn' and method 'clickTipBtn'");
    target.tipBtn = Utils.castView(view, R.id.tip_btn, "field 'tipBtn'", ScaleButton.class);
    tipBtnView = view;
    // The debouncing listener drops a repeated click until the main thread has handled the first
    // one, so a double tap doesn't call clickTipBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTipBtn();
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoTipView target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetGoldLeft = null;
    target.tvGetGoldRight = null;
    target.llContent = null;
    target.tipBtn = null;
    target.ivLock = null;
    target.ivArrow = null;

    tipBtnView.setOnClickListener(null);
    tipBtnView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
