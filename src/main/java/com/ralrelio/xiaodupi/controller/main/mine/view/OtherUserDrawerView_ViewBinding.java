/*
 * Wires the drawer view's three buttons and its content layout by ID, and routes clicks on the
 * buttons to the drawer's handler methods. Each clickable view is also kept in a field so unbind
 * can remove its click listener after the target's view fields are nulled.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class OtherUserDrawerView_ViewBinding implements Unbinder {
  private OtherUserDrawerView target;

  private View reduceHealthView;

  private View addHealthView;

  private View handleView;

  public OtherUserDrawerView_ViewBinding(final OtherUserDrawerView target, View source) {
    this.target = target;

    View view;
    // Looks the view up once, checks its type with castView, and reuses the same reference for the
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.reduce_health_btn, "field 'reduceHealthBtn' and method 'clickReduceHealth'");
    target.reduceHealthBtn = Utils.castView(view, R.id.reduce_health_btn, "field 'reduceHealthBtn'", ScaleButton.class);
    reduceHealthView = view;
    // ButterKnife's debouncing listener ignores further taps until it re-enables itself, so quick
    // repeats do not reach the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReduceHealth();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_health_btn, "field 'addHealthBtn' and method 'clickAddHealth'");
    target.addHealthBtn = Utils.castView(view, R.id.add_health_btn, "field 'addHealthBtn'", ScaleButton.class);
    addHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddHealth();
      }
    });
    // The content layout has no click handler, so it is bound directly and kept in no extra field.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_handle, "field 'ivHandle' and method 'onClickHandle'");
    target.ivHandle = Utils.castView(view, R.id.iv_handle, "field 'ivHandle'", ScaleButton.class);
    handleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHandle();
      }
    });
  }

  @Override
  public void unbind() {
    OtherUserDrawerView target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reduceHealthBtn = null;
    target.addHealthBtn = null;
    target.clContent = null;
    target.ivHandle = null;

    // Listeners are removed through the views kept at bind time, since the target's fields are
    // already null by this point.
    reduceHealthView.setOnClickListener(null);
    reduceHealthView = null;
    addHealthView.setOnClickListener(null);
    addHealthView = null;
    handleView.setOnClickListener(null);
    handleView = null;
  }
}
