/*
 * Wires StartActivity's annotated fields to views in the supplied source view and routes three
 * button clicks to its methods. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. For the continue, nickname-login and email-register
 * buttons it also keeps the view in a private field and attaches a debounced click listener that
 * calls the matching activity method. unbind reverses this: it nulls every field the constructor
 * set and detaches those three listeners, and it can run only once.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class StartActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; setting it to null after unbinding marks the bindings
   * as cleared.
   */
  private StartActivity target;

  /**
   * The three click-bound views are kept separately so unbind can still remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View continueBtnView;

  private View nicknameLoginBtnView;

  private View emailRegistBtnView;

  public StartActivity_ViewBinding(
      final StartActivity target,
      View source
  ) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not an
    // EditText; the quoted text names the field in that error message.
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'continueBtn' and method 'clickContinue'");
    target.continueBtn = Utils.castView(view, R.id.btn_continue, "field 'continueBtn'", ScaleButton.class);
    continueBtnView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a quick double tap calls clickContinue once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nickname_login, "field 'nicknameLoginBtn' and method 'clickNicknameLogin'");
    target.nicknameLoginBtn = Utils.castView(view, R.id.btn_nickname_login, "field 'nicknameLoginBtn'", ScaleButton.class);
    nicknameLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNicknameLogin();
      }
    });
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'warnTv'", TextView.class);
    // The social buttons and the remaining views are only assigned; no listener is attached to
    // them here.
    target.qqBtn = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'qqBtn'", ScaleButton.class);
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'wechatBtn'", ScaleButton.class);
    target.weiboBtn = Utils.findRequiredViewAsType(source, R.id.btn_weibo, "field 'weiboBtn'", ScaleButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_email_register, "field 'emailRegistBtn' and method 'clickEmailRegist'");
    target.emailRegistBtn = Utils.castView(view, R.id.btn_email_register, "field 'emailRegistBtn'", ScaleButton.class);
    emailRegistBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmailRegist();
      }
    });
    target.agreementRl = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'agreementRl'", RelativeLayout.class);
    target.agreementBtn = Utils.findRequiredViewAsType(source, R.id.ib_agreement, "field 'agreementBtn'", ImageButton.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rl_rule, "field 'ruleLayout'", LinearLayout.class);
    target.tvAgreementText = Utils.findRequiredViewAsType(source, R.id.tv_agreement_text, "field 'tvAgreementText'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second call finds target already null and throws, so unbind runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberEt = null;
    target.continueBtn = null;
    target.nicknameLoginBtn = null;
    target.warnTv = null;
    target.qqBtn = null;
    target.wechatBtn = null;
    target.weiboBtn = null;
    target.rlRoot = null;
    target.emailRegistBtn = null;
    target.agreementRl = null;
    target.agreementBtn = null;
    target.ruleLayout = null;
    target.tvAgreementText = null;

    // Listeners are cleared so these views stop calling into the activity once it has been
    // released.
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    nicknameLoginBtnView.setOnClickListener(null);
    nicknameLoginBtnView = null;
    emailRegistBtnView.setOnClickListener(null);
    emailRegistBtnView = null;
  }
}
