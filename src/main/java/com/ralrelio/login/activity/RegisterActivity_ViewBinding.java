/*
 * Connects a RegisterActivity to its inflated views and later releases them. The constructor looks
 * up the nickname, password, confirmation and register-button views by id and casts each to its
 * field type. A required lookup fails with an error naming the field if its view is absent. unbind
 * clears the stored target before nulling each field, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nicknameText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", EditText.class);
    target.confirmPasswordText = Utils.findRequiredViewAsType(source, R.id.confirm_password_text, "field 'confirmPasswordText'", EditText.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", ScaleButton.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameText = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.registerBtn = null;
  }
}
