/*
 * Checks a phone number by SMS code before registration. The number arrives in the intent, and the
 * send button is locked on entry while a countdown runs and shows the seconds left. When READ_SMS
 * appears in the list given to the permission callback, an SMS observer is registered to fill in
 * the code. The next button posts the number and code, and on success opens RegisterActivity with
 * both. The countdown hooks, click handler and text watcher share codeText, codeBtn, nextBtn and
 * phoneNumber, and onDestroy() unregisters the observer.
 */
package com.ralrelio.login.activity;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.List;

import unnamed.CountdownActivity;
import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.KeyboardUtil;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.RomUtils;
import unnamed.SmsCodeListener;
import unnamed.SmsCodeObserver;
import unnamed.SmsFilter;
import unnamed.StringUtils;
import unnamed.SystemSettings;

public class VerifyPhoneActivity extends CountdownActivity implements TextWatcher {

    @BindView(R.id.code_text)
    EditText codeText;
    @BindView(R.id.send_code_btn)
    Button codeBtn;
    @BindView(R.id.next_btn)
    ScaleButton nextBtn;
    /**
     * Read from the "loginPhoneNumber" extra in onCreate(), it may be null if the extra is absent.
     */
    String phoneNumber;
    /**
     * Set only when the SMS permission callback registers an observer, so it stays null otherwise
     * and onDestroy() checks for that.
     */
    SmsCodeObserver smsReader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_phone);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        codeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        codeText.addTextChangedListener(this);
        nextBtn.setEnabled(false);
        // The countdown starts as soon as the screen opens, so the send button stays disabled
        // until it runs out.
        onCountdownStart();
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);
        phoneNumber = getIntent().getStringExtra("loginPhoneNumber");
        // Asks for READ_SMS, and whichever callback runs next decides whether a received code is
        // filled in automatically.
        PermissionRequest.Builder permissionBuilder = PermissionRequest.builder(this).permissions("android.permission.READ_SMS");
        // continue the request without showing a rationale
        permissionBuilder.rationale = new Rationale<List<String>>() {
            @Override
            public final void showRationale(android.content.Context context, List<String> data, RequestExecutor rationale) {
                rationale.execute();
            }
        };

        permissionBuilder.grantCallback = new PermissionCallback() {
            @Override
            public final void onPermissionDenied(List<String> list) {
                if (list.contains("android.permission.READ_SMS")) {
                    final VerifyPhoneActivity activity = VerifyPhoneActivity.this;
                    // The observer writes each received code into codeText, and that in turn
                    // enables the next button through afterTextChanged().
                    activity.smsReader = new SmsCodeObserver(activity, new SmsCodeListener() {
                        @Override
                        public final void onCodeReceived(String str) {
                            activity.codeText.setText(str);
                        }
                    }, new SmsFilter(""));
                    activity.smsReader.register();

                    // on MIUI, ask once to open the settings for notification SMS access
                    if (RomUtils.isRom("MIUI")) {
                        // The stored flag limits the settings dialog to the first time on MIUI.
                        // When the flag is already set this returns early, so the showKeyboard()
                        // call below is skipped on that path.
                        if (PreferenceUtils.get(VerifyPhoneActivity.this, "PreferenceHasHandleNotifyMessage", Boolean.valueOf(false)).booleanValue()) {
                            return;
                        }
                        PreferenceUtils.put(VerifyPhoneActivity.this, "PreferenceHasHandleNotifyMessage", Boolean.valueOf(true));
                        PermissionRequest.showDialog(VerifyPhoneActivity.this, "通知类短信权限可能被关闭，去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialogInterface, int i) {
                                SystemSettings.open(VerifyPhoneActivity.this);
                            }
                        });
                    }
                    KeyboardUtil.showKeyboard(VerifyPhoneActivity.this.codeText);
                }
            }
        };

        // If the request is refused, the keyboard opens on the code field so the user can type the
        // code.
        permissionBuilder.denyCallback = new PermissionCallback() {
            @Override
            public final void onPermissionDenied(List<String> list) {
                KeyboardUtil.showKeyboard(VerifyPhoneActivity.this.codeText);
            }
        };
        permissionBuilder.request();
    }

    @Override
    protected final void onCountdownStart() {
        super.onCountdownStart();
        codeBtn.setEnabled(false);
        codeText.requestFocus();
    }

    @Override
    protected final void onCountdownEnd() {
        super.onCountdownEnd();
        codeBtn.setEnabled(true);
        codeBtn.setText(getResources().getString(R.string.btn_title_send_code));
        codeText.setText("");
    }

    @Override
    protected final void onCountdownTick() {
        super.onCountdownTick();
        // At zero the button becomes usable again. Otherwise it shows the current value and then
        // decrements it. For example, with 60 the label reads "60s" and the field becomes 59.
        if (countdownSeconds == 0) {
            codeBtn.setEnabled(true);
            codeBtn.setText(getResources().getString(R.string.btn_title_send_code));
        } else {
            Button button = codeBtn;
            StringBuilder sb = new StringBuilder();
            int i = countdownSeconds;
            countdownSeconds = i - 1;
            sb.append(i);
            sb.append("s");
            button.setText(sb.toString());
        }
    }

    @Override
    public void onClick(View view) {
        // The click goes to the base class first and is then matched against this screen's two
        // buttons.
        super.onClick(view);
        if (view.getId() == R.id.send_code_btn) {
            // A null number becomes an empty string, which fails the phone check, so an error is
            // shown and no request is sent.
            final String s = phoneNumber != null ? phoneNumber.trim() : "";
            if (!StringUtils.isValidPhone(s)) {
                ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_mobile_format));
            } else {
                postHTTPData("xdpLogin/sendCaptcha", new HashMap() {

                    {
                        put("phone", s);
                    }
                }, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public final void onData(Object obj) {
                        // A new countdown starts only after the server accepts the send request.
                        VerifyPhoneActivity.this.onCountdownStart();
                    }
                });
            }
        } else if (view.getId() == R.id.next_btn) {
            // The code is read before the request, so it still reaches RegisterActivity after
            // onCountdownEnd() clears the field.
            final String s2 = codeText.getText().toString().trim();
            postHTTPData("xdpLogin/checkCaptcha", new HashMap() {
                {
                    put("phone", phoneNumber);
                    put("number", s2);
                }
            }, null, true, true, new RequestManager.DataCallback() {
                @Override
                public final void onData(Object obj) {
                    // Ending the countdown re-enables the send button and empties the code field
                    // before RegisterActivity opens with the phone number and code.
                    VerifyPhoneActivity.this.onCountdownEnd();
                    Intent intent = new Intent(VerifyPhoneActivity.this, RegisterActivity.class);
                    intent.putExtra("RegisterPhone", phoneNumber);
                    intent.putExtra("RegisterCode", s2);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer exists only if the permission callback created it, so it is unregistered
        // only in that case.
        if (smsReader != null) {
            smsReader.unregister();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The next button is enabled only while the code field holds at least one character.
        if (codeText.getText().length() != 0) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }
}
