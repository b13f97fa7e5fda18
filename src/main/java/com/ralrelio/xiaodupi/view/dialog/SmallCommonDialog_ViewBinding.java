/*
 * Connects SmallCommonDialog's close button, message text and two action buttons to views found by
 * id under a source view. The three clickable views get debouncing listeners that call clickClose,
 * clickLeft and clickRight. They are also kept in fields, so unbind can detach those listeners
 * after nulling the dialog's fields.
 */
package com.ralrelio.xiaodupi.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class SmallCommonDialog_ViewBinding implements Unbinder {
  private SmallCommonDialog target;

  private View viewClose;

  private View viewLeft;

  private View viewRight;

  public SmallCommonDialog_ViewBinding(final SmallCommonDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description when the id is absent, and castView fails when
    // the view is not a ScaleButton.
    view = Utils.findRequiredView(source, R.id.scaleButton, "field 'scaleButton' and method 'clickClose'");
    target.scaleButton = Utils.castView(view, R.id.scaleButton, "field 'scaleButton'", ScaleButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
    // The message view has no click handler, so it is looked up and cast in one step.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'clickLeft'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ScaleButton.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'clickRight'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ScaleButton.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRight();
      }
    });
  }

  @Override
  public void unbind() {
    SmallCommonDialog target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scaleButton = null;
    target.tvMessage = null;
    target.btnLeft = null;
    target.btnRight = null;

    // Removing the listeners drops their references to the dialog, which the views would otherwise
    // keep holding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
