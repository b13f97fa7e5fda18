/*
 * Binds the start screen's views to StartActivity's fields and clears them again. The constructor
 * looks up each view by its resource ID under the given root view, checks its type and stores it
 * in the matching field. unbind() nulls those same fields and can run only once per binding.
 */
package com.ralrelio.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Each lookup fails if the ID is missing or the view has a different type, and the quoted field
   * name labels that failure. So the layout passed as source must contain all thirteen views
   * before the activity can use any of them.
   */
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'phoneNumberEt'", EditText.class);
    target.continueBtn = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'continueBtn'", ScaleButton.class);
    target.nicknameLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_nickname_login, "field 'nicknameLoginBtn'", ScaleButton.class);
    target.warnTv = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'warnTv'", TextView.class);
    target.qqBtn = Utils.findRequiredViewAsType(source, R.id.qq_btn, "field 'qqBtn'", ScaleButton.class);
    target.wechatBtn = Utils.findRequiredViewAsType(source, R.id.wechat_btn, "field 'wechatBtn'", ScaleButton.class);
    target.weiboBtn = Utils.findRequiredViewAsType(source, R.id.weibo_btn, "field 'weiboBtn'", ScaleButton.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.emailRegistBtn = Utils.findRequiredViewAsType(source, R.id.btn_email_regist, "field 'emailRegistBtn'", ScaleButton.class);
    target.agreementRl = Utils.findRequiredViewAsType(source, R.id.rl_agreement, "field 'agreementRl'", RelativeLayout.class);
    target.agreementBtn = Utils.findRequiredViewAsType(source, R.id.agreement_btn, "field 'agreementBtn'", ImageButton.class);
    target.ruleLayout = Utils.findRequiredViewAsType(source, R.id.rule_layout, "field 'ruleLayout'", LinearLayout.class);
    target.tvAgreementText = Utils.findRequiredViewAsType(source, R.id.agreement_text, "field 'tvAgreementText'", TextView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind() call finds target already null and throws, so the bindings are never
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so this binding no longer holds
    // the activity even though the local copy is still used below.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so the activity stops referring to
    // its views after unbinding.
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
  }
}
