/*
 * Binding object that ButterKnife.bind creates for ResetPwdActivity. It assigns both password
 * fields and the submit button by id, and sends submit taps to clickSubmit through a debouncing
 * listener. unbind nulls the fields and detaches the listener, and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View submitView;

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordText'", EditText.class);
    target.confirmPwdText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPwdText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit, "field 'submitBtn'", ScaleButton.class);
    // The view is kept so unbind can remove the click listener after the submitBtn field has been
    // nulled.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    // target works as the bound flag, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;
    target.confirmPwdText = null;
    target.submitBtn = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
