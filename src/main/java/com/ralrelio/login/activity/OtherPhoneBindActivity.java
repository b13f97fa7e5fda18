/*
 * Binds a phone number to the signed-in user by sending an SMS verification code and then
 * submitting the number with the code. A watcher on the number field requests a code as soon as
 * the text is a valid phone number, and stops the countdown when it no longer is. A watcher on the
 * code field submits as soon as six characters are present. When READ_SMS is granted, an SMS
 * observer fills in incoming codes. A successful bind plays a success animation, stores the number
 * for the user and posts bind and login events; leaving the activity before the server confirms
 * the bind clears the stored user.
 */
package com.ralrelio.login.activity;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import unnamed.BaseHttpClient;
import android.animation.Animator;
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
import unnamed.R;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.activity.view.CountdownTextView;
import com.ralrelio.login.model.SendCaptchaVerifyPhoneModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppStartup;
import unnamed.SystemSettings;
import unnamed.BackActivity;
import unnamed.RequestManager;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;
import unnamed.KeyboardUtil;
import unnamed.LoginSuccessEvent;
import unnamed.PermissionCallback;
import unnamed.PermissionRequest;
import unnamed.PhoneBindEvent;
import unnamed.PhoneBindSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.RomUtils;
import unnamed.SmsFilter;
import unnamed.SmsCodeListener;
import unnamed.SmsCodeObserver;
import unnamed.StringUtils;
import unnamed.UserManager;

public class OtherPhoneBindActivity extends BackActivity {

    @BindView(2131492917)
    Button clearBtn;
    @BindView(2131493257)
    TextView tvTitle;
    @BindView(2131492916)
    ScaleButton bindConfirmTv;
    @BindView(2131493007)
    EditText verificationCodeEt;
    @BindView(2131493005)
    EditText phoneNumberEt;
    @BindView(2131493252)
    CountdownTextView countdownTextView;
    @BindView(2131493258)
    TextView countDownTv;
    @BindView(R.id.lav_login_success)
    LottieAnimationView lavLoginSuccess;
    @BindView(2131493073)
    LinearLayout llLoginSuccess;
    @BindView(2131493238)
    ImageView title;

    /**
     * Created only in the READ_SMS branch of the grant callback, so it stays null otherwise and
     * onDestroy checks for that.
     */
    SmsCodeObserver smsReceiver;

    /**
     * Number last accepted by the phone watcher, or empty when the field holds no valid number;
     * the SMS observer fills in a code only while it is non-empty.
     */
    String currentPhone;

    /**
     * Set by bindPhone's success callback and read in onDestroy to decide whether the stored user
     * is kept.
     */
    private boolean phoneBound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_other_phone_bind);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        tvTitle.setVisibility(View.VISIBLE);
        String userId = UserManager.INSTANCE.getUserId(this);
        // Reads the number stored for this user under "phoneNum" plus the user id, the key
        // bindPhone writes after a successful bind.
        savedPhone = (String) PreferenceUtils.get(OtherPhoneBindActivity.this, "phoneNum"+userId, (Object) "");
        // The confirm button starts disabled and grey; the code watcher enables it once six
        // characters are entered.
        bindConfirmTv.setEnabled(false);
        bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));

        phoneNumberEt.setEnabled(true);
        verificationCodeEt.setText("");
        //输入监听
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the number field has text.
                if (phoneNumberEt.getText().length() != 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
                String str = phoneNumberEt.getText().toString();
                // A valid number selects the countdown view and, unless a countdown is already
                // running, requests a code at once, so retyping a valid number during the
                // countdown sends no second request.
                if (StringUtils.isPhoneNumber(str)) {
                    countdownTextView.setSelected(true);
                    if (!countdownTextView.isCounting) {
                        sendCaptcha(str);
                    }
                    currentPhone = str;
                    phoneNumberEt.setEnabled(true);
                    verificationCodeEt.setEnabled(true);
                } else {
                    countdownTextView.setSelected(false);
                    // Leaving a valid number cancels any running countdown, so a code can be
                    // requested for the next number.
                    if (countdownTextView.isCounting) {
                        // 停止倒计时并恢复按钮
                        if (countdownTextView.timer != null) {
                            countdownTextView.timer.cancel();
                        }
                        countdownTextView.setEnabled(true);
                        countdownTextView.setText(countdownTextView.text);
                        countdownTextView.isCounting = false;
                    }
                    currentPhone = "";
                    // Clearing the code also fires the code watcher, which disables the confirm
                    // button.
                    verificationCodeEt.setText("");
                    verificationCodeEt.setEnabled(false);
                }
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
                String name = verificationCodeEt.getText().toString();
                // Exactly six characters submit the bind at once, without waiting for the confirm
                // button, and the button is enabled so submit can send it again. Example: typing
                // the sixth digit calls bindPhone, while five or seven characters disable the
                // button.
                if (!TextUtils.isEmpty(name) && name.length() == 6) {
                    bindPhone(phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString());
                    bindConfirmTv.setEnabled(true);
                    bindConfirmTv.setTextColor(Color.parseColor("#F2A456"));
                } else {
                    bindConfirmTv.setEnabled(false);
                    bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));
                }
            }
        });

        PermissionRequest.Builder builder = PermissionRequest.builder(this).permissions("android.permission.READ_SMS");
        // The rationale step continues the request at once without showing any explanation.
        builder.rationale = new Rationale<List<String>>() {
            @Override
            public void showRationale(android.content.Context context, List<String> data, RequestExecutor request) {
                request.execute();
            }
        };
        // Assigned as the grant callback; the list it receives is checked for READ_SMS before the
        // observer is set up.
        builder.grantCallback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(List<String> list) {
                // The SMS reader starts when READ_SMS was granted, and it fills in the code
                // from incoming messages.
                if (list.contains("android.permission.READ_SMS")) {
                    smsReceiver = new SmsCodeObserver(OtherPhoneBindActivity.this, new SmsCodeListener() {
                        @Override
                        public void onCodeReceived(String code) {
                            if (!TextUtils.isEmpty(code)) {
                                String lastLoginCaptcha = (String) PreferenceUtils.get(OtherPhoneBindActivity.this, "lastLoginCaptcha", (Object) "");
                                // A received code is filled in only while a valid number is
                                // entered and when it differs from the code stored under
                                // "lastLoginCaptcha", so the same code is not filled in a second
                                // time, even in a later session.
                                if (!TextUtils.isEmpty(currentPhone) && !TextUtils.equals(code, lastLoginCaptcha)) {
                                    verificationCodeEt.setText(code);
                                    PreferenceUtils.put(OtherPhoneBindActivity.this, "lastLoginCaptcha", (Object) code);
                                }
                            }
                        }
                    }, new SmsFilter(""));
                    smsReceiver.register();

                    // On MIUI a dialog offering the system settings is shown once, guarded by a
                    // stored flag; when the flag is already set, the early return also skips
                    // showing the keyboard below.
                    if (RomUtils.isRom("MIUI")) {
                        Boolean isMIUINotifyMessageHandled = PreferenceUtils.get(OtherPhoneBindActivity.this, "PreferenceHasHandleNotifyMessage", false);
                        if (isMIUINotifyMessageHandled) {
                            return;
                        }
                        PreferenceUtils.put(OtherPhoneBindActivity.this, "PreferenceHasHandleNotifyMessage", true);
                        PermissionRequest.showDialog(OtherPhoneBindActivity.this, "通知类短信权限可能被关闭，去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SystemSettings.open(OtherPhoneBindActivity.this);
                            }
                        });
                    }
                    // Opens the keyboard on the number field once the observer is set up.
                    KeyboardUtil.showKeyboard(phoneNumberEt);
                }
            }
        };
        // This deny path only shows the keyboard.
        builder.denyCallback = new PermissionCallback() {
            @Override
            public void onPermissionDenied(List<String> list) {
                KeyboardUtil.showKeyboard(phoneNumberEt);
            }
        };
        // Starts the permission request; the callbacks above handle its result.
        builder.request();
    }

    @OnClick(2131492917)
    void clearPhone() {
        // Emptying the field fires the number watcher, which hides this button, cancels any
        // countdown and clears the code.
        phoneNumberEt.setText("");
        phoneNumberEt.requestFocus();
    }

    @OnClick(2131493252)
    void getVerificationCode() {
        // Only an 11-character number requests a code here; this path does not call isPhoneNumber.
        if (phoneNumberEt.getText().length() == 11) {
            sendCaptcha(phoneNumberEt.getText().toString());
        }
    }

    private String savedPhone;

    @OnClick(2131492916)
    void submit() {
        // Sends the current field values as they are, without trimming.
        bindPhone(phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString());
    }

    @Override
    public final void onLeavePage() {
        // Hides the soft keyboard through the title view's window token when the page is left.
        super.onLeavePage();
        ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(title.getWindowToken(), 0);
    }

    final void sendCaptcha(final String str) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", str);
        postHTTPData("xdpLogin/sendCaptchaVerifyPhone", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                SendCaptchaVerifyPhoneModel captchaModel = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), SendCaptchaVerifyPhoneModel.class);
                // The countdown starts in both cases: at 60 after a successful send, otherwise
                // from the server's remaining time, so a reply with leftTime 42 starts it at 42.
                if (captchaModel.isSuccess()) {
                    countdownTextView.setTotalTime(60);
                    countdownTextView.startCountdown();
                } else {
                    countdownTextView.setTotalTime(captchaModel.getLeftTime());
                    countdownTextView.startCountdown();
                }
            }
        });
    }

    /**
     * Posts the number and code to the bind endpoint; the parameter named number carries the code.
     */
    private void bindPhone(final String str, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", str);
        params.put("number", code);
        postHTTPData("xdpLogin/bindUserPhone", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object data) {
                // The server has bound the phone, so onDestroy keeps the user from here on.
                phoneBound = true;
                // Work to run after the success animation ends: it hides the keyboard, stores the
                // number under the user's "phoneNum" key and posts the bind and login events.
                Runnable finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideKeyboardForView(OtherPhoneBindActivity.this.getCurrentFocus());
                        PreferenceUtils.put(OtherPhoneBindActivity.this.getApplication().getApplicationContext(), "phoneNum" + UserManager.INSTANCE.getUserId(OtherPhoneBindActivity.this), (Object) str);
                        EventBus.getDefault().post(new PhoneBindEvent());
                        EventBus.getDefault().post(new PhoneBindSuccessEvent());
                        EventBus.getDefault().post(new LoginSuccessEvent(UserManager.INSTANCE.getUser(AppStartup.appContext)));
                    }
                };

                // The confirm button is hidden and the success layout shown before the animation
                // plays.
                bindConfirmTv.setVisibility(View.INVISIBLE);
                llLoginSuccess.setVisibility(View.VISIBLE);
                // The listener is added before playAnimation so the end of the animation is
                // delivered to it; a cancelled animation does not run finishRunnable.
                lavLoginSuccess.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishRunnable.run();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                lavLoginSuccess.playAnimation();
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError apiError) {
                // On failure the confirm button is made visible again and phoneBound stays false.
                bindConfirmTv.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // If the activity is left before the server binds the phone, the stored user is cleared;
        // a configuration change is no leaving.
        if (!phoneBound && !isChangingConfigurations()) {
            UserManager.INSTANCE.setUser((User) null, this);
        }
        super.onDestroy();
        // Unregistered after super.onDestroy; the null check covers the case where the observer
        // was never created because READ_SMS was not granted.
        if (smsReceiver != null) {
            smsReceiver.unregister();
        }
    }
}
