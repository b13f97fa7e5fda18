/*
 * Screen for binding a phone number to the signed-in user by SMS captcha. Typing a valid number
 * asks the server for a captcha and starts a countdown. A six-digit code, typed or filled in from
 * an incoming SMS once READ_SMS is granted, sends the bind request straight away. A successful
 * bind plays an animation, then stores the number under a per-user key and posts change events.
 * Leaving without a successful bind clears the current user.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.LoginEvent;
import com.ralrelio.xiaodupi.model.event.PhoneBindChangeEvent;
import com.ralrelio.xiaodupi.model.event.WebViewRefreshEvent;
import com.ralrelio.xiaodupi.model.mine.SendCaptchaVerifyPhoneModel;
import com.ralrelio.xiaodupi.view.CountdownTextView;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseActivity;
import unnamed.ErrorResponse;
import de.greenrobot.event.EventBus;
import unnamed.HttpManager;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.NetworkUtils;
import unnamed.NotificationUtils;
import unnamed.PermissionUtils;
import unnamed.PhoneUtils;
import unnamed.SmsCodeListener;
import unnamed.SmsCodeReader;
import unnamed.SmsFilter;
import unnamed.SpUtils;

/**
 * 其他手机号绑定
 */

public class OtherPhoneBindActivity extends BaseActivity {

    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.clear_btn)
    Button clearBtn;
    @BindView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.countdown_textView)
    CountdownTextView countdownTextView;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;
    @BindView(R.id.bind_confirm_tv)
    ScaleButton bindConfirmTv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Stays null unless READ_SMS is granted, so onDestroy checks it before stopping.
     */
    private SmsCodeReader smsCodeReader;
    /**
     * Holds the last number that passed validation, or empty; SMS autofill only works while it is
     * non-empty.
     */
    private String validPhoneNumber;
    /**
     * Read from the same per-user key that a successful bind writes to.
     */
    private String savedPhoneNumber;
    @BindView(R.id.ll_login_success)
    LinearLayout llLoginSuccess;
    @BindView(R.id.lav_login_success)
    LottieAnimationView lavLoginSuccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_phone_bind);
        // The layout is set before super.onCreate, and ButterKnife binds after it, so the bound
        // fields exist only from initData onward.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        navBar.setBackgroundResource(R.color.color_f5f7fa);
        tvTitle.setVisibility(View.VISIBLE);
        // The key ends with the user id, so each user on the device has their own stored number.
        savedPhoneNumber = (String) SpUtils.get(this, "phoneNum" + NetworkUtils.getInstance().getUserId(this), "");

        setupTextWatchers();

        PermissionUtils.with(this)
                .permission(Manifest.permission.READ_SMS)
                .rationale(new Rationale<List<String>>() {
                    @Override
                    public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                        // The request goes ahead without showing the user any rationale.
                        executor.execute();
                    }
                })
                .onGranted(new Action() {
                    @Override
                    public void onResult(List<String> permissions) {
                        if (permissions.contains(Manifest.permission.READ_SMS)) {
                            startSmsListener();
                            if (NotificationUtils.shouldPromptSmsSettings()) {
                                // The settings hint is only shown once
                                if ((Boolean) SpUtils.get(OtherPhoneBindActivity.this,
                                        "PreferenceHasHandleNotifyMessage", false)) {
                                    // Returning here also skips the keyboard toggle below, so the
                                    // keyboard opens on its own only the first time this branch
                                    // runs.
                                    return;
                                }
                                SpUtils.put(OtherPhoneBindActivity.this, "PreferenceHasHandleNotifyMessage", true);
                                PermissionUtils.showSettingDialog(OtherPhoneBindActivity.this, "通知类短信权限可能被关闭，去设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        NotificationUtils.openSettings(OtherPhoneBindActivity.this);
                                    }
                                });
                            }
                            KeyboardUtils.toggleSoftInput(phoneNumberEt);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onResult(List<String> permissions) {
                        // Without SMS access the code must be typed, so the keyboard is still
                        // opened on the phone field.
                        KeyboardUtils.toggleSoftInput(phoneNumberEt);
                    }
                })
                .start();
    }

    public void startSmsListener() {
        smsCodeReader = new SmsCodeReader(this, new SmsCodeListener() {
            @Override
            public void onCodeReceived(String smsCode) {
                // Codes are compared with the last one stored under a shared key, so the same SMS
                // read twice, or again on a later visit, does not refill the field.
                if (!TextUtils.isEmpty(smsCode)) {
                    String lastCode = (String) SpUtils.get(OtherPhoneBindActivity.this, "lastLoginCaptcha", "");
                    if (!TextUtils.isEmpty(validPhoneNumber) &&
                            !TextUtils.equals(smsCode, lastCode)) {
                        verificationCodeEt.setText(smsCode);
                        SpUtils.put(OtherPhoneBindActivity.this, "lastLoginCaptcha", smsCode);
                    }
                }

            }
        }, new SmsFilter(""));
        smsCodeReader.start();
    }

    private void setupTextWatchers() {
        bindConfirmTv.setEnabled(false);
        bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));
        phoneNumberEt.setEnabled(true);
        // Clearing the code goes through its watcher into updateSubmitState, which keeps the
        // button disabled.
        verificationCodeEt.setText("");
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneNumberEt.getText().length() != 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
                // Every edit re-checks the number, so deleting one digit from a valid number
                // cancels the countdown and empties the code.
                validatePhoneInput();
            }
        });
        verificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * Returns whether the current input is a valid number. On valid input it requests a captcha
     * unless a countdown is already running. On invalid input it cancels any countdown, clears and
     * disables the code field, and resets validPhoneNumber.
     */
    private boolean validatePhoneInput() {
        boolean isValidPhoneNumber = true;
        String phoneNumberStr = phoneNumberEt.getText().toString();
        if (PhoneUtils.isValidPhoneNumber(phoneNumberStr)) {
            countdownTextView.setSelected(true);
            // A captcha is requested as soon as the number is valid
            if (!countdownTextView.isCountingDown()) {
                requestCaptcha(phoneNumberStr);
            }
            validPhoneNumber = phoneNumberStr;
            phoneNumberEt.setEnabled(true);
            verificationCodeEt.setEnabled(true);
        } else {
            countdownTextView.setSelected(false);
            if (countdownTextView.isCountingDown()) {
                countdownTextView.cancelCountdown();
            }
            validPhoneNumber = "";
            // The code watcher fires from this, which disables the confirm button.
            verificationCodeEt.setText("");
            verificationCodeEt.setEnabled(false);
            isValidPhoneNumber = false;
        }
        return isValidPhoneNumber;
    }

    /**
     * Only an exact length of 6 counts: "12345" disables the button, and "123456" both sends the
     * bind request and enables the button for a manual retry.
     */
    private void updateSubmitState() {
        String verificationCodeStr = verificationCodeEt.getText().toString();
        // A complete 6-digit code is submitted right away
        if (!TextUtils.isEmpty(verificationCodeStr) && verificationCodeStr.length() == 6) {
            bindPhone(phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString());
            bindConfirmTv.setEnabled(true);
            bindConfirmTv.setTextColor(Color.parseColor("#F2A456"));
        } else {
            bindConfirmTv.setEnabled(false);
            bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));
        }
    }

    @OnClick(R.id.clear_btn)
    void clearPhone() {
        phoneNumberEt.setText("");
    }

    @OnClick(R.id.countdown_textView)
    void getVerificationCode() {
        // Only the length is checked here, not the number format, and a running countdown does not
        // stop the request.
        if (phoneNumberEt.getText().length() == 11) {
            requestCaptcha(phoneNumberEt.getText().toString());
        }
    }

    @OnClick(R.id.bind_confirm_tv)
    void submit() {
        bindPhone(phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString());
    }

    @Override
    protected void onBack() {
        super.onBack();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The title view only supplies the window token; any view attached to this window would
        // do.
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    private void requestCaptcha(String phoneNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        // The phone number is the only parameter; the reply is read as JSON into
        // SendCaptchaVerifyPhoneModel.
        postHTTPData("xdpLogin/sendCaptchaVerifyPhone", params, JSONObject.class, true, true,
                new HttpManager.SuccessCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        SendCaptchaVerifyPhoneModel sendModel = JsonUtils.getInstance().fromJson(o.toString(), SendCaptchaVerifyPhoneModel.class);
                        if (sendModel.isSuccess()) {
                            startCountdown();
                        } else {
                            // When the server refuses to send, the countdown runs for the time it
                            // reports as left, for example 42 gives a 42-second countdown instead
                            // of the usual 60.
                            countdownTextView.setTotalTime(sendModel.getLeftTime());
                            countdownTextView.startCountdown();
                        }
                    }
                });
    }

    /**
     * Starts the full 60-second wait that follows a captcha being sent.
     */
    public void startCountdown() {
        countdownTextView.setTotalTime(60);
        countdownTextView.startCountdown();
    }

    /**
     * Set only when the server confirms the bind; onDestroy reads it to decide whether to clear
     * the user.
     */
    private boolean bindSucceeded;

    private void bindPhone(final String phoneNumber, String captchaCode) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phoneNumber);
        // The captcha travels under the key "number", next to the phone under "phone".
        params.put("number", captchaCode);
        postHTTPData("xdpLogin/bindUserPhone", params, JSONObject.class, true, true,
                new HttpManager.SuccessCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The server has bound the phone, so the user is kept even if the page goes
                        // before the success animation ends; the result is stored and the events are
                        // posted only once it ends.
                        bindSucceeded = true;
                        playSuccessAnimation(new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the animation ends, so the stored number and the
                                // three events are not produced if the animation never finishes.
                                KeyboardUtils.toggleSoftInput(getCurrentFocus());
                                SpUtils.put(getApplication().getApplicationContext(),
                                        "phoneNum" + NetworkUtils.getInstance().getUserId(OtherPhoneBindActivity.this), phoneNumber);
                                EventBus.getDefault().post(new PhoneBindChangeEvent());
                                EventBus.getDefault().post(new WebViewRefreshEvent());
                                EventBus.getDefault().post(new LoginEvent(NetworkUtils.getInstance().getUser(SampleApplicationLike.getAppContext())));
                            }
                        });
                    }
                }, new HttpManager.ErrorCallback() {
                    @Override
                    public void onError(ErrorResponse.Info error) {
                        // The button is made visible again, so the user can retry after a failed
                        // bind.
                        showConfirmButton();
                    }
                });
    }

    private void showConfirmButton() {
        bindConfirmTv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the confirm button and shows the success layout, then runs action when the animation
     * ends. Cancel and repeat are ignored, so action runs only on a normal end. Each call adds
     * another listener, so a second successful bind in the same activity would run both actions.
     */
    private void playSuccessAnimation(final Runnable action) {
        bindConfirmTv.setVisibility(View.INVISIBLE);
        llLoginSuccess.setVisibility(View.VISIBLE);
        lavLoginSuccess.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                action.run();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        lavLoginSuccess.playAnimation();
    }

    @Override
    protected void onDestroy() {
        // Leaving without a successful bind clears the current user; a configuration change is
        // no leaving
        if (!bindSucceeded && !isChangingConfigurations()) {
            // Clears the stored user, so whoever opened this screen is no longer signed in after
            // leaving it without binding.
            NetworkUtils.getInstance().setUser( (User)null, OtherPhoneBindActivity.this);
        }
        super.onDestroy();
        // The reader is stopped after super.onDestroy, and only if permission was granted and it
        // was created.
        if (smsCodeReader != null) {
            smsCodeReader.stop();
        }
    }
}
