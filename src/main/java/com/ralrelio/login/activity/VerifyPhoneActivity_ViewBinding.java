/*
 * Binds the code field, send button and next button to VerifyPhoneActivity's fields, checking each
 * view's type, and unbind() nulls them again.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails if the ID is missing from source or the view's type does not match the
    // field.
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'codeBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A repeated unbind() call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeText = null;
    target.codeBtn = null;
    target.nextBtn = null;
  }
}
