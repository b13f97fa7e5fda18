/*
 * Binds the activity's email field and submit button by id at construction; findRequiredViewAsType
 * throws if a view is missing or of the wrong type. unbind clears both fields and nulls target, so
 * a second unbind throws IllegalStateException.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ForgetPwdEmailActivity_ViewBinding implements Unbinder {
  private ForgetPwdEmailActivity target;

  public ForgetPwdEmailActivity_ViewBinding(ForgetPwdEmailActivity target, View source) {
    this.target = target;

    target.emailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'emailEt'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    ForgetPwdEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.submitBtn = null;
  }
}
