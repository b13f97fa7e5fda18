/*
 * Binds the phone activity's four views by id when constructed: the phone and code fields, the
 * next button and the send-code button. findRequiredViewAsType throws if a view is missing or not
 * of the expected class. unbind nulls those fields and its own target reference, so calling it a
 * second time throws IllegalStateException.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class ForgetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPwdPhoneActivity target;

  public ForgetPwdPhoneActivity_ViewBinding(ForgetPwdPhoneActivity target, View source) {
    this.target = target;

    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEt'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ScaleButton.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'codeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPwdPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.codeText = null;
    target.nextBtn = null;
    target.codeBtn = null;
  }
}
