/*
 * Connects ForgetPwdPhoneActivity to its layout. The constructor finds the phone and code fields
 * and the two buttons in the source view and stores them on the activity. It routes clicks on the
 * next button to clickNext and clicks on the code button to clickSendCode. unbind clears every
 * stored field and both click listeners, and throws if called a second time.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

/**
* 手机号找回密码
*/
public class ForgetPwdPhoneActivity_ViewBinding implements Unbinder {
  private ForgetPwdPhoneActivity target;

  /**
   * Button views are kept separately so unbind can detach their listeners.
   */
  private View nextBtnView;

  private View codeBtnView;

  public ForgetPwdPhoneActivity_ViewBinding(final ForgetPwdPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", EditText.class);
    // findRequiredView fails with the given description if the id is absent from the layout,
    // naming both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'clickNext'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ScaleButton.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'clickSendCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendCode();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so any later unbind call hits the check above.
    this.target = null;

    target.phoneNumberEt = null;
    target.codeText = null;
    target.nextBtn = null;
    target.codeBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
