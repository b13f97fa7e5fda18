/*
 * Binds VerifyPhoneActivity's code field, send-code button and next button from the source view,
 * sending debounced clicks on the two buttons to clickSendCode and clickNext. unbind nulls the
 * three fields, removes both listeners and throws if the bindings were already cleared.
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

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  private VerifyPhoneActivity target;

  /**
   * Both click-bound views are kept so unbind can detach their listeners; the send-code view is
   * the same view stored in codeBtn.
   */
  private View sendCodeBtnView;

  private View nextBtnView;

  public VerifyPhoneActivity_ViewBinding(
      final VerifyPhoneActivity target,
      View source
  ) {
    this.target = target;

    View view;
    target.codeText = Utils.findRequiredViewAsType(source, R.id.code_text, "field 'codeText'", EditText.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // Button before it is assigned.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'clickSendCode'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'clickNext'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", ScaleButton.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeText = null;
    target.codeBtn = null;
    target.nextBtn = null;

    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
