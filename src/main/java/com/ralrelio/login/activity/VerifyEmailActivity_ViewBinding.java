/*
 * Binds the email field and next button to VerifyEmailActivity's fields, checking each view's
 * type, and unbind() nulls them again.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  private VerifyEmailActivity target;

  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target, View source) {
    this.target = target;

    // The lookup fails if either ID is missing from source or has the wrong type.
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // Calling unbind() a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailText = null;
    target.nextBtn = null;
  }
}
