/*
 * Binding object that ButterKnife.bind creates for RegisterActivity. It assigns the four view
 * fields by id and sends taps on the register button to clickRegist. unbind reverses this once,
 * nulling the fields and detaching the listener, and a second call throws.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View registerView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.nicknameText, "field 'nicknameText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordText'", EditText.class);
    target.confirmPasswordText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
    // The register view is looked up once and used both as the field and as the click target. It
    // is kept in registerView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.register, "field 'registerBtn' and method 'clickRegist'");
    target.registerBtn = Utils.castView(view, R.id.register, "field 'registerBtn'", ScaleButton.class);
    registerView = view;
    // DebouncingOnClickListener ignores further taps until the first has been handled, so a quick
    // double tap triggers only one clickRegist.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegist();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes a repeated unbind fail fast
    // instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameText = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.registerBtn = null;

    registerView.setOnClickListener(null);
    registerView = null;
  }
}
