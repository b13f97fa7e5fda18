/*
 * Connects ForgetPwdEmailActivity to its layout. The constructor looks up the email field and
 * submit button in the source view, stores them on the activity and sends clicks on the button to
 * clickSubmit. unbind reverses this by clearing the fields and the click listener.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
* 邮箱找回密码
*/
public class ForgetPwdEmailActivity_ViewBinding implements Unbinder {
  private ForgetPwdEmailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View submitBtnView;

  public ForgetPwdEmailActivity_ViewBinding(final ForgetPwdEmailActivity target, View source) {
    this.target = target;

    View view;
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'clickSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", ScaleButton.class);
    submitBtnView = view;
    // A debouncing listener, so rapid repeated taps do not each call clickSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdEmailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEt = null;
    target.submitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
