/*
 * Phone verification step: on entry it starts the resend countdown and asks for SMS-reading
 * permission, and if granted an SMS observer writes any received code straight into the code
 * field. The next button is enabled only while the code field is non-empty; pressing it posts
 * phone and code to the captcha check and, on success, resets the countdown and opens
 * RegisterActivity with both values. The send button posts to the captcha endpoint and restarts
 * the countdown on success. countdownSeconds is shared with CountdownActivity, and the observer is
 * unregistered in onDestroy.
 */
package com.ralrelio.xiaodupi.controller.login;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.CountdownActivity;
import unnamed.InputValidator;
import unnamed.KeyboardUtils;
import unnamed.NetworkUtils;
import unnamed.PermissionHelper;
import unnamed.PreferenceUtils;
import unnamed.SmsCodeListener;
import unnamed.SmsCodeObserver;
import unnamed.SmsFilter;
import unnamed.SystemSettingsUtils;

/**
 * 手机验证页面
 *
 */

public class VerifyPhoneActivity extends CountdownActivity implements TextWatcher {

    @BindView(R.id.code_text)
    EditText codeText;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.next_btn)
    ScaleButton nextBtn;

    /**
     * Comes from the "loginPhoneNumber" extra of the launching intent and is reused for both the
     * resend and the check requests.
     */
    private String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_phone);
        super.onCreate(savedInstanceState);
        // Binding must happen before startCountdown below, which touches codeBtn and codeText.
        ButterKnife.bind(this);

        codeText.addTextChangedListener(this);
        nextBtn.setEnabled(false);

        // The countdown starts on entry, so the resend button begins disabled.
        startCountdown();

        backButton.setBackgroundResource(R.drawable.back_white);

        phoneNumber = getIntent().getStringExtra("loginPhoneNumber");

        // The rationale callback proceeds at once without showing anything to the user.
        PermissionHelper.with(this).permission(Manifest.permission.READ_SMS).rationale(new Rationale<List<String>>() {
            @Override
            public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                executor.proceed();
            }
        }).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // startSmsListener runs only when READ_SMS is among the granted permissions.
                if (permissions.contains(Manifest.permission.READ_SMS)) {
                    startSmsListener();

                    if (SystemSettingsUtils.hasNotifySmsRestriction()) {
                        // The stored flag limits the settings prompt to a single showing; once it
                        // is set, this branch returns before the keyboard call below.
                        Boolean hasHandleNotifyMessage = PreferenceUtils.getBoolean(VerifyPhoneActivity.this, "PreferenceHasHandleNotifyMessage", false);
                        if (hasHandleNotifyMessage) {
                            return;
                        }
                        PreferenceUtils.putBoolean(VerifyPhoneActivity.this, "PreferenceHasHandleNotifyMessage", true);

                        PermissionHelper.showSettingDialog(VerifyPhoneActivity.this, "通知类短信权限可能被关闭，去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SystemSettingsUtils.openPermissionSettings(VerifyPhoneActivity.this);
                            }
                        });
                    }

                    KeyboardUtils.showKeyboard(codeText);
                }
            }
        }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                // Without the permission the user must type the code, so the keyboard is opened
                // directly.
                KeyboardUtils.showKeyboard(codeText);
            }
        }).start();
    }

    /**
     * Set only by startSmsListener, so it stays null when the permission is denied; onDestroy
     * checks for that.
     */
    private SmsCodeObserver smsCodeReader;

    public void startSmsListener() {
        smsCodeReader = new SmsCodeObserver(this, new SmsCodeListener() {
            @Override
            public void onCodeReceived(String code) {
                // Setting the text fires afterTextChanged, which enables the next button for a
                // non-empty code.
                codeText.setText(code);
            }
        }, new SmsFilter("")
        );
        smsCodeReader.register();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (codeText.getText().length() != 0) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }

    @Override
    protected void startCountdown() {
        super.startCountdown();

        codeBtn.setEnabled(false);
        codeText.requestFocus();
    }

    @Override
    protected void resetCountdown() {
        super.resetCountdown();

        codeBtn.setEnabled(true);
        codeBtn.setText(getResources().getString(R.string.login_again));
        // Clearing the field also disables the next button through afterTextChanged.
        codeText.setText("");
    }

    @Override
    protected void onCountdownTick() {
        super.onCountdownTick();

        // countdownSeconds-- shows the current value and then decrements: at 3 the button reads
        // "3s" and the next tick sees 2; at 0 the button is re-enabled instead and the value is
        // not decremented further.
        if (countdownSeconds == 0) {
            codeBtn.setEnabled(true);
            codeBtn.setText(getResources().getString(R.string.login_again));
        } else {
            codeBtn.setText(countdownSeconds-- + "s");
        }
    }

    @OnClick(R.id.code_btn)
    public void clickSendCode() {
        final String phone = phoneNumber;
        // Validation uses the number passed in through the intent, not user input; an invalid
        // number shows a toast and sends nothing.
        if (!InputValidator.isValidPhone(phone)) {
            NetworkUtils.getInstance().showToast(VerifyPhoneActivity.this, getResources().getString(R.string.phone_wrong_tip));
            return;
        }

        Map<String, String> parameters = new HashMap<String, String>() {{
            put("phone", phone);
        }};

        postHTTPData("xdpLogin/sendCaptcha", parameters, null, true, true, new ApiRequest.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                startCountdown();
            }
        });
    }

    @OnClick(R.id.next_btn)
    public void clickNext() {
        // No format check here; the button is enabled only for a non-empty field, and the server
        // decides whether the code matches.
        final String code = codeText.getText().toString().trim();

        Map<String, String> parameters = new HashMap<String, String>() {{
            put("phone", phoneNumber);
            put("number", code);
        }};

        postHTTPData("xdpLogin/checkCaptcha", parameters, null, true, true, new ApiRequest.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                // Resetting before navigation runs the base-class reset, clears the field and
                // re-enables the resend button, so returning to this screen shows an empty code.
                resetCountdown();

                Intent intent = new Intent(VerifyPhoneActivity.this, RegisterActivity.class);
                intent.putExtra("RegisterPhone", phoneNumber);
                intent.putExtra("RegisterCode", code);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the permission was never granted, in which case there is nothing to
        // unregister.
        if (smsCodeReader != null) {
            smsCodeReader.unregister();
        }
    }
}
