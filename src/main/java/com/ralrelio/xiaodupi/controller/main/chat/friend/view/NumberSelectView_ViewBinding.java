/*
 * Connects a NumberSelectView to the views in its layout. The constructor looks up the text view
 * and both buttons by id, stores them in the target's fields, and sends clicks on either button to
 * the target's onClick. unbind undoes this by clearing the three fields and both listeners. It may
 * run once; a second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class NumberSelectView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private NumberSelectView target;

  /**
   * Kept here so unbind can remove the listener after it has nulled the target's own field for
   * this button.
   */
  private View viewDecrease;

  private View viewIncrease;

  public NumberSelectView_ViewBinding(final NumberSelectView target, View source) {
    this.target = target;

    View view;
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", XDPTextView.class);
    // Each button is both a field and a click source, so it is looked up once and then cast. A
    // layout without the id fails here with the quoted description.
    view = Utils.findRequiredView(source, R.id.btn_decrease, "field 'btnDecrease' and method 'onClick'");
    target.btnDecrease = Utils.castView(view, R.id.btn_decrease, "field 'btnDecrease'", ScaleButton.class);
    viewDecrease = view;
    // Both buttons call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_increase, "field 'btnIncrease' and method 'onClick'");
    target.btnIncrease = Utils.castView(view, R.id.btn_increase, "field 'btnIncrease'", ScaleButton.class);
    viewIncrease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NumberSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of touching
    // nulled views.
    this.target = null;

    target.tvSum = null;
    target.btnDecrease = null;
    target.btnIncrease = null;

    viewDecrease.setOnClickListener(null);
    viewDecrease = null;
    viewIncrease.setOnClickListener(null);
    viewIncrease = null;
  }
}
