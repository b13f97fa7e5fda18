/*
 * Wires an OtherPhoneBindActivity to its layout. The constructor finds each required view under
 * the source view, casts it to the field's type and stores it on the activity. It also attaches
 * click listeners to three views, which call clearPhone, getVerificationCode and submit. unbind
 * reverses this once: it nulls the activity's fields and detaches the three listeners, so
 * construction must come before unbind.
 */
package com.ralrelio.login.activity;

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
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.activity.view.CountdownTextView;

import unnamed.R;

public class OtherPhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as spent.
   */
  private OtherPhoneBindActivity target;

  /**
   * The three views that carry listeners are kept only so unbind can detach them.
   */
  private View clearPhoneView;

  private View verificationCodeView;

  private View submitView;

  public OtherPhoneBindActivity_ViewBinding(final OtherPhoneBindActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once untyped, cast for the field, then
    // given its listener, so the field and the listener share one instance.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title'", ImageView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.et_phone_number_phone_bind, "field 'phoneNumberEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_phone_bind, "field 'clearBtn' and method 'clearPhone'");
    target.clearBtn = Utils.castView(view, R.id.btn_clear_phone_bind, "field 'clearBtn'", Button.class);
    clearPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a quick double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verification_code_phone_bind, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verification_code_phone_bind, "field 'countdownTextView' and method 'getVerificationCode'");
    target.countdownTextView = Utils.castView(view, R.id.tv_get_verification_code_phone_bind, "field 'countdownTextView'", CountdownTextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerificationCode();
      }
    });
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.tv_verification_code_count_down_phone_bind, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_confirm, "field 'bindConfirmTv' and method 'submit'");
    target.bindConfirmTv = Utils.castView(view, R.id.btn_bind_confirm, "field 'bindConfirmTv'", ScaleButton.class);
    submitView = view;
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

  @Override
  public void unbind() {
    OtherPhoneBindActivity target = this.target;
    // A second unbind fails here rather than touching views that are already null.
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

    // Listeners are removed as well as the references, because each anonymous listener captures
    // the activity and would keep it reachable from the views.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
