/*
 * Binds a PhoneBindActivity to its layout when ButterKnife.bind runs. The constructor looks up
 * thirteen required views under the source view, casts each to its field type and assigns it to
 * the activity. Five of them get debounced click listeners that forward to clearPhone,
 * getVerificationCode, clickUnbind, clickUnbindConfirm and submit. unbind can run only once; it
 * nulls every field and detaches those five listeners.
 */
package com.ralrelio.login.activity;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.button.ScaleButton;

import unnamed.R;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private PhoneBindActivity target;

  /**
   * These five views are kept only so unbind can remove their listeners.
   */
  private View clearPhoneView;

  private View verificationCodeView;

  private View unbindView;

  private View unbindConfirmView;

  private View submitView;

  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", PercentRelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number_phone_bind, "field 'phoneNumberEt'", EditText.class);
    // Looked up once for both the clearBtn field and the clearPhone listener; the cast requires
    // the view to be a ScaleButton.
    view = Utils.findRequiredView(source, R.id.btn_clear_phone_bind, "field 'clearBtn' and method 'clearPhone'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear_phone_bind, "field 'clearBtn'", ScaleButton.class);
    clearPhoneView = view;
    // The debouncing listener ignores clicks until it re-enables itself after the current one, so
    // a quick double tap runs clearPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_already_bind, "field 'phoneNumberTv'", TextView.class);
    target.verificationCodeRl = Utils.findRequiredViewAsType(source, R.id.rl_verification_code_phone_bind, "field 'verificationCodeRl'", RelativeLayout.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code_phone_bind, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code_phone_bind, "field 'getVerificationCodeTv' and method 'getVerificationCode'");
    target.getVerificationCodeTv = Utils.castView(view, R.id.tv_get_verification_code_phone_bind, "field 'getVerificationCodeTv'", TextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_count_down_phone_bind, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_unbind_phone, "field 'unbindBtn' and method 'clickUnbind'");
    target.unbindBtn = Utils.castView(view, R.id.btn_unbind_phone, "field 'unbindBtn'", ScaleButton.class);
    unbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnbind();
      }
    });
    // The unbind button and its confirm button are separate views with separate handlers; the
    // activity shows them one at a time.
    view = Utils.findRequiredView(source, R.id.btn_unbind_confirm, "field 'unbindConfirmBtn' and method 'clickUnbindConfirm'");
    target.unbindConfirmBtn = Utils.castView(view, R.id.btn_unbind_confirm, "field 'unbindConfirmBtn'", ScaleButton.class);
    unbindConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnbindConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_confirm, "field 'bindConfirmTv' and method 'submit'");
    target.bindConfirmTv = Utils.castView(view, R.id.btn_bind_confirm, "field 'bindConfirmTv'", ScaleButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneBindActivity target = this.target;
    // Calling unbind again throws instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.title = null;
    target.phoneNumberEt = null;
    target.clearBtn = null;
    target.phoneNumberTv = null;
    target.verificationCodeRl = null;
    target.verificationCodeEt = null;
    target.getVerificationCodeTv = null;
    target.countDownTv = null;
    target.unbindBtn = null;
    target.unbindConfirmBtn = null;
    target.bindConfirmTv = null;
    target.tvTips = null;

    // Each anonymous listener captures the activity, so detaching them keeps the views from
    // holding it after unbind.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    unbindView.setOnClickListener(null);
    unbindView = null;
    unbindConfirmView.setOnClickListener(null);
    unbindConfirmView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
