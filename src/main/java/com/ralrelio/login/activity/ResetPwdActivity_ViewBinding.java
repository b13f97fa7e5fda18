/*
 * Connects a ResetPwdActivity to its password, confirmation and submit-button views by id, and
 * releases them again. Each lookup is required, so a missing or wrongly typed view fails when the
 * binding is constructed. unbind nulls the target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    this.target = target;

    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", EditText.class);
    target.confirmPwdText = Utils.findRequiredViewAsType(source, R.id.confirm_password_text, "field 'confirmPwdText'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordText = null;
    target.confirmPwdText = null;
    target.submitBtn = null;
  }
}
