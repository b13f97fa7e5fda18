/*
 * Connects OtherPhoneBindActivity to its layout: it looks up each view by id, casts it and stores
 * it in the matching field. It also attaches debounced click listeners that call clearPhone,
 * getVerificationCode and submit. unbind reverses all of this by clearing the fields and the
 * listeners.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.view.CountdownTextView;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class OtherPhoneBindActivity_ViewBinding implements Unbinder {
  private OtherPhoneBindActivity target;

  /**
   * References to the clickable views are kept so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View viewClearBtn;

  private View viewCountdown;

  private View viewBindConfirm;

  public OtherPhoneBindActivity_ViewBinding(final OtherPhoneBindActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the view is missing or has the wrong
    // type, so a changed id or view type shows up when binding.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ImageView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'clearPhone'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", Button.class);
    viewClearBtn = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.countdown_textView, "field 'countdownTextView' and method 'getVerificationCode'");
    target.countdownTextView = Utils.castView(view, R.id.countdown_textView, "field 'countdownTextView'", CountdownTextView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_confirm_tv, "field 'bindConfirmTv' and method 'submit'");
    target.bindConfirmTv = Utils.castView(view, R.id.bind_confirm_tv, "field 'bindConfirmTv'", ScaleButton.class);
    viewBindConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLoginSuccess = Utils.findRequiredViewAsType(source, R.id.ll_login_success, "field 'llLoginSuccess'", LinearLayout.class);
    target.lavLoginSuccess = Utils.findRequiredViewAsType(source, R.id.lav_login_success, "field 'lavLoginSuccess'", LottieAnimationView.class);
  }

  /**
   * Can be called only once: the target is set to null first, so a second call throws. All ten
   * view fields are cleared, so the activity must not use them afterwards.
   */
  @Override
  public void unbind() {
    OtherPhoneBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneNumberEt = null;
    target.clearBtn = null;
    target.verificationCodeEt = null;
    target.countdownTextView = null;
    target.countDownTv = null;
    target.bindConfirmTv = null;
    target.tvTitle = null;
    target.llLoginSuccess = null;
    target.lavLoginSuccess = null;

    viewClearBtn.setOnClickListener(null);
    viewClearBtn = null;
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewBindConfirm.setOnClickListener(null);
    viewBindConfirm = null;
  }
}
