/*
 * Connects LoginActivity to its layout. The constructor finds the user name and password fields,
 * the forgot-password text and the login button in the source view, and stores them on the
 * activity. It routes clicks on the text to clickForgetPassword and clicks on the button to
 * clickLogin. unbind nulls all four fields, detaches both listeners and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
* 登录
*/
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  /**
   * Holds the forgot-password view so its listener can be removed in unbind.
   */
  private View forgetPasswordView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.passWordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'clickForgetPassword'");
    target.forgetPasswordTv = Utils.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    forgetPasswordView = view;
    // Debounced, so fast repeated taps do not open several recovery dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", ScaleButton.class);
    loginBtnView = view;
    // Debounced, so rapid taps do not send several login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above instead of touching the
    // activity again.
    this.target = null;

    target.usernameEt = null;
    target.passWordEt = null;
    target.forgetPasswordTv = null;
    target.loginBtn = null;

    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
