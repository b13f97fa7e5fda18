/*
 * Connects PhoneBindActivity's view fields and click handlers to the views inside a given root
 * view, and later disconnects them. The constructor looks up each required view by id, casts it to
 * the field's type and stores it on the activity. For the five clickable views it also keeps the
 * view in a field of its own and attaches a listener that calls the matching activity method.
 * unbind may run only once: it nulls the activity's view fields and removes those listeners, and a
 * second call throws IllegalStateException.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private PhoneBindActivity target;

  /**
   * Clickable views are held here so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View clearBtnView;

  private View getVerificationCodeView;

  private View unbindBtnView;

  private View unbindConfirmBtnView;

  private View bindConfirmView;

  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field for the library's error message when the id is absent
    // from source.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", PercentRelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.phone_bind_back, "field 'title'", ImageView.class);
    target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_bind_input_et, "field 'phoneNumberEt'", EditText.class);
    // The view is looked up untyped because it serves both a field and a click method; castView
    // then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.phone_bind_clear_btn, "field 'clearBtn' and method 'clearPhone'");
    target.clearBtn = Utils.castView(view, R.id.phone_bind_clear_btn, "field 'clearBtn'", Button.class);
    clearBtnView = view;
    // DebouncingOnClickListener suppresses a repeated click that follows closely after another,
    // then forwards the click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_bind_phone_tv, "field 'phoneNumberTv'", TextView.class);
    target.verificationCodeRl = Utils.findRequiredViewAsType(source, R.id.phone_bind_verification_code_rl, "field 'verificationCodeRl'", RelativeLayout.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.phone_bind_verification_code_et, "field 'verificationCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_bind_get_verification_code_tv, "field 'getVerificationCodeTv' and method 'getVerificationCode'");
    target.getVerificationCodeTv = Utils.castView(view, R.id.phone_bind_get_verification_code_tv, "field 'getVerificationCodeTv'", TextView.class);
    getVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.phone_bind_count_down_tv, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_bind_unbind_btn, "field 'unbindBtn' and method 'clickUnbind'");
    target.unbindBtn = Utils.castView(view, R.id.phone_bind_unbind_btn, "field 'unbindBtn'", ScaleButton.class);
    unbindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnbind();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_bind_unbind_confirm_btn, "field 'unbindConfirmBtn' and method 'clickUnbindConfirm'");
    target.unbindConfirmBtn = Utils.castView(view, R.id.phone_bind_unbind_confirm_btn, "field 'unbindConfirmBtn'", ScaleButton.class);
    unbindConfirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnbindConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_bind_confirm_tv, "field 'bindConfirmTv' and method 'submit'");
    target.bindConfirmTv = Utils.castView(view, R.id.phone_bind_confirm_tv, "field 'bindConfirmTv'", ScaleButton.class);
    bindConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    // tvTips is bound last; the activity changes its text and visibility during unbinding.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a repeated call finds
    // null and throws.
    PhoneBindActivity target = this.target;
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

    // Each stored clickable view loses its listener, so later clicks no longer reach the released
    // activity.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    unbindBtnView.setOnClickListener(null);
    unbindBtnView = null;
    unbindConfirmBtnView.setOnClickListener(null);
    unbindConfirmBtnView = null;
    bindConfirmView.setOnClickListener(null);
    bindConfirmView = null;
  }
}
