/*
 * Connects SpinnerWheelDialog's annotated fields and click methods to the inflated layout. The
 * constructor looks up each id in the source view, assigns the dialog's fields, and attaches click
 * listeners to the cancel and finish views that call closeBtn and finishBtn. unbind reverses this
 * work and clears its own references. It can succeed only once.
 */
package com.ralrelio.xiaodupi.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.widget.spinnerwheel.AbstractWheel;

public class SpinnerWheelDialog_ViewBinding implements Unbinder {
  private SpinnerWheelDialog target;

  private View cancelView;

  private View finishView;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the source view, or
   * if the view has the wrong type; the description string names the field or method in the error.
   */
  public SpinnerWheelDialog_ViewBinding(final SpinnerWheelDialog target, View source) {
    this.target = target;

    View view;
    target.leftSpinner = Utils.findRequiredViewAsType(source, R.id.left_spinner, "field 'leftSpinner'", AbstractWheel.class);
    target.rightSpinner = Utils.findRequiredViewAsType(source, R.id.right_spinner, "field 'rightSpinner'", AbstractWheel.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dot'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "method 'closeBtn'");
    cancelView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
    // dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishBtn'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishBtn();
      }
    });
  }

  @Override
  public void unbind() {
    SpinnerWheelDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftSpinner = null;
    target.rightSpinner = null;
    target.dot = null;
    target.title = null;

    // Detaches the listeners so the views no longer call back into the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
