/*
 * Screen that binds, unbinds or replaces the phone number tied to the current user. onCreate reads
 * the user's stored number from preferences and picks a mode: with no valid 11-character number it
 * calls setupBindMode, otherwise it shows the masked number with an unbind button. clickUnbind
 * reveals the code row, and clickUnbindConfirm either finishes or, when the server reports
 * is_phone_register as 1, switches to bind mode for a new number. Text watchers gate both confirm
 * buttons, and the countdown hooks inherited from CountdownActivity swap the get-code label for
 * the countdown text. Successful requests update the preference and post EventBus events.
 */
package com.ralrelio.login.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CountdownActivity;
import unnamed.RequestManager.DataCallback;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.PhoneBindEvent;
import unnamed.PhoneBindSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.StringUtils;
import unnamed.UserManager;

/**
 * Registered with ARouter under this path so other modules can open it by path. boundPhone is
 * empty when no valid number is stored. Together with isPhoneRegistered, it chooses which captcha
 * endpoint getVerificationCode calls and whether the confirm buttons may enable without a typed
 * number.
 */
@Route(path = "/moduleLogin/phoneBindActivity")
public class PhoneBindActivity extends CountdownActivity {
    // 手机号
    private String boundPhone;
    // 手机号是否是已经注册好的
    boolean isPhoneRegistered;
    // 主背景View层
    @BindView(R.id.rl_root)
    PercentRelativeLayout rlRoot;
    // Header
    @BindView(R.id.title_img)
    ImageView title;

    // Body
    @BindView(R.id.et_phone_number_phone_bind)
    EditText phoneNumberEt;
    @BindView(R.id.btn_clear_phone_bind)
    ScaleButton clearBtn;
    @BindView(R.id.tv_phone_number_already_bind)
    TextView phoneNumberTv;
    @BindView(R.id.rl_verification_code_phone_bind)
    RelativeLayout verificationCodeRl;
    @BindView(R.id.et_verification_code_phone_bind)
    EditText verificationCodeEt;
    @BindView(R.id.tv_get_verification_code_phone_bind)
    TextView getVerificationCodeTv;
    @BindView(R.id.tv_verification_code_count_down_phone_bind)
    TextView countDownTv;
    @BindView(R.id.btn_unbind_phone)
    ScaleButton unbindBtn;
    @BindView(R.id.btn_unbind_confirm)
    ScaleButton unbindConfirmBtn;
    @BindView(R.id.btn_bind_confirm)
    ScaleButton bindConfirmTv;
    // 提示字样
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and ButterKnife.bind follows both so the views
        // exist when the fields are filled; the inherited leftButton is touched only after
        // super.onCreate.
        setContentView(R.layout.activity_phone_bind);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        leftButton.setBackgroundResource(R.drawable.common_btn_fanhui);
        title.setBackgroundResource(R.drawable.sz_image_bangdingshoujihao);
        rlRoot.setBackgroundResource(R.drawable.yf_image_beijing);

        // Stored per user under "phoneNum" plus the user id, defaulting to empty.
        boundPhone = PreferenceUtils.get(this, "phoneNum" + UserManager.INSTANCE.getUserId(this), "");
        // Anything other than exactly 11 characters counts as unbound, and boundPhone is reset to
        // empty so later checks see no number. showBoundPhone depends on this length because it
        // slices characters 0 to 3 and 7 to the end.
        if (TextUtils.isEmpty(boundPhone) || boundPhone.length() != 11) {
            boundPhone = "";
            setupBindMode();
        } else {
            // Bound mode keeps the code row hidden until clickUnbind shows it.
            showBoundPhone();
            verificationCodeRl.setVisibility(View.GONE);
            unbindBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示绑定模式
     */
    final void setupBindMode() {
        bindConfirmTv.setVisibility(View.VISIBLE);
        // Bind starts disabled; the watchers enable it once both a number and a code are present.
        bindConfirmTv.setEnabled(false);
        bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));

        phoneNumberEt.setEnabled(true);
        unbindConfirmBtn.setVisibility(View.GONE);
        unbindBtn.setVisibility(View.GONE);

        phoneNumberTv.setVisibility(View.GONE);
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
                // A valid number typed while the get-code label is showing requests a code at
                // once, without a tap. An invalid number calls onCountdownEnd, which restores the
                // label and clears any entered code.
                if (StringUtils.isPhoneNumber(phoneNumberEt.getText().toString())) {
                    if (getVerificationCodeTv.getVisibility() == View.VISIBLE) {
                        getVerificationCode();
                    }
                } else {
                    onCountdownEnd();
                }

                // Both confirm buttons share one state. With 11 characters typed and a non-empty
                // code, they enable. During unbind (boundPhone set, isPhoneRegistered false), only
                // the code is needed. watchVerificationCode repeats the same test so edits to
                // either field update the buttons.
                if ((phoneNumberEt.getText().length() == 11 || (!TextUtils.isEmpty(boundPhone) && !isPhoneRegistered)) && verificationCodeEt.getText().length() != 0) {
                    bindConfirmTv.setEnabled(true);
                    bindConfirmTv.setTextColor(Color.parseColor("#F2A456"));

                    unbindConfirmBtn.setEnabled(true);
                    unbindConfirmBtn.setTextColor(Color.parseColor("#F2A456"));
                } else {
                    bindConfirmTv.setEnabled(false);
                    bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));

                    unbindConfirmBtn.setEnabled(false);
                    unbindConfirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
                }
            }
        });

        watchVerificationCode();
    }

    /**
     * 显示已绑定的手机号
     */
    private void showBoundPhone() {
        // The input is disabled so the bound number can only change through the unbind flow.
        phoneNumberEt.setHint("已绑定");
        phoneNumberEt.setEnabled(false);

        bindConfirmTv.setVisibility(View.GONE);

        // Masks the middle digits, e.g. "12345678901" becomes "123****8901"; onCreate's
        // 11-character check guarantees the slice bounds.
        String newPhone = boundPhone.substring(0, 3) + "****" + boundPhone.substring(7, boundPhone.length());
        phoneNumberTv.setText(newPhone);
        phoneNumberTv.setVisibility(View.VISIBLE);
    }

    /**
     * 监听验证码输入
     */
    private void watchVerificationCode() {
        verificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ((phoneNumberEt.getText().length() == 11 || (!TextUtils.isEmpty(boundPhone) && !isPhoneRegistered)) && verificationCodeEt.getText().length() != 0) {
                    bindConfirmTv.setEnabled(true);
                    bindConfirmTv.setTextColor(Color.parseColor("#F2A456"));

                    unbindConfirmBtn.setEnabled(true);
                    unbindConfirmBtn.setTextColor(Color.parseColor("#F2A456"));
                } else {
                    bindConfirmTv.setEnabled(false);
                    bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));

                    unbindConfirmBtn.setEnabled(false);
                    unbindConfirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
                }
            }
        });
    }

    /**
     * 点击清除手机号
     */
    @OnClick(R.id.btn_clear_phone_bind)
    void clearPhone() {
        // In bind mode, the empty text fires the phone watcher, which hides clearBtn and calls
        // onCountdownEnd.
        phoneNumberEt.setText("");
        phoneNumberEt.requestFocus();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_get_verification_code_phone_bind)
    void getVerificationCode() {
        // During unbind, the code is sent to the stored number via sendCaptcha. Otherwise the
        // typed number must be 11 characters and goes to sendCaptchaVerifyPhone. After
        // clickUnbindConfirm sets isPhoneRegistered, this second branch serves the new number.
        if (!TextUtils.isEmpty(boundPhone) && !isPhoneRegistered) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("phone", boundPhone);
            // The countdown starts only in the response callback, not when the request is sent.
            postHTTPData("xdpLogin/sendCaptcha", paramMap, JSONObject.class, true, true, new DataCallback() {
                @Override
                public void onData(Object data) {
                    // 发送成功后，开始倒计时
                    onCountdownStart();
                }
            });
        } else {
            if (phoneNumberEt.getText().length() == 11) {
                String phone = phoneNumberEt.getText().toString();
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("phone", phone);
                postHTTPData("xdpLogin/sendCaptchaVerifyPhone", paramMap, JSONObject.class, true, true, new DataCallback() {
                    @Override
                    public void onData(Object data) {
                        onCountdownStart();
                    }
                });
            } else {
                ErrorToaster.INSTANCE.show("请输入正确的手机号码");
            }
        }
    }

    /**
     * 绑定
     */
    @OnClick(R.id.btn_bind_confirm)
    void submit() {
        // Sends the typed number and the code, under the "number" key. The button is enabled only
        // when the watchers' test has passed.
        String phone = phoneNumberEt.getText().toString();
        String number = verificationCodeEt.getText().toString();
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("phone", phone);
        paramMap.put("number", number);
        postHTTPData("xdpLogin/bindUserPhone", paramMap, JSONObject.class, true, true, new DataCallback() {
            @Override
            public void onData(Object data) {
                // The key matches the one read in onCreate, so the next open of this screen starts
                // in bound mode.
                PreferenceUtils.put(PhoneBindActivity.this.getApplication().getApplicationContext()
                        , "phoneNum" + UserManager.INSTANCE.getUserId(PhoneBindActivity.this), phone);
                // A bind posts two events, while an unbind posts only PhoneBindEvent.
                EventBus.getDefault().post(new PhoneBindEvent());
                EventBus.getDefault().post(new PhoneBindSuccessEvent());
                finish();
            }
        });
    }

    /**
     * 点击解绑
     */
    @OnClick(R.id.btn_unbind_phone)
    void clickUnbind() {
        // Keeps the masked number, shows the code row and attaches the code watcher. In this mode
        // the watcher needs only a code, since boundPhone is set and isPhoneRegistered is still
        // false.
        showBoundPhone();
        verificationCodeRl.setVisibility(View.VISIBLE);
        watchVerificationCode();

        unbindBtn.setVisibility(View.GONE);
        unbindConfirmBtn.setVisibility(View.VISIBLE);
        // Confirm starts disabled until a code is typed.
        unbindConfirmBtn.setEnabled(false);
        unbindConfirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
        tvTips.setVisibility(View.VISIBLE);
    }

    /**
     * 确认解绑
     */
    @OnClick(R.id.btn_unbind_confirm)
    void clickUnbindConfirm() {

        // With no stored number, the click does nothing.
        if (!TextUtils.isEmpty(boundPhone)) {
            String number = verificationCodeEt.getText().toString();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("phone", boundPhone);
            paramMap.put("number", number);
            postHTTPData("xdpLogin/unbindUserPhone", paramMap, JSONObject.class, true, true, new DataCallback() {
                @Override
                public void onData(Object data) {
                    JSONObject jsonObject = (JSONObject) data;
                    // An is_phone_register value of 1 means the account needs a new number bound
                    // in place of this one; any other value completes the unbind.
                    int phoneStatus = IModel.optInt(jsonObject,"is_phone_register");
                    isPhoneRegistered = phoneStatus == 1;
                    //如果该手机已注册了该手机号，需要录入新手机号绑定！
                    if (isPhoneRegistered) {
                        // Returns to bind mode; onCountdownEnd restores the get-code label and
                        // clears the code used for the unbind. isPhoneRegistered stays true, so
                        // getVerificationCode now sends to the typed number.
                        setupBindMode();
                        onCountdownEnd();

                        tvTips.setText("手机注册的账号需要输入新手机号更改绑定");
                        tvTips.setVisibility(View.VISIBLE);
                        phoneNumberEt.setHint("请输入新的手机号码");
                    } else {
                        ErrorToaster.INSTANCE.show("解绑成功");

                        // Clearing the stored number makes the next open start in bind mode.
                        PreferenceUtils.put(PhoneBindActivity.this.getApplication().getApplicationContext()
                                , "phoneNum" + UserManager.INSTANCE.getUserId(PhoneBindActivity.this), "");
                        EventBus.getDefault().post(new PhoneBindEvent());
                        finish();
                    }
                }
            });
        }
    }

    @Override
    protected final void onCountdownStart() {
        super.onCountdownStart();
        getVerificationCodeTv.setVisibility(View.GONE);
        countDownTv.setVisibility(View.VISIBLE);
        // Moves focus to the code field so the user can type the code that was just requested.
        verificationCodeEt.requestFocus();
    }

    @Override
    protected final void onCountdownEnd() {
        super.onCountdownEnd();
        getVerificationCodeTv.setVisibility(View.VISIBLE);
        countDownTv.setVisibility(View.GONE);
        // Clearing the code also fires the code watcher, where one is attached, which disables the
        // confirm buttons.
        verificationCodeEt.setText("");
    }

    @Override
    protected final void onCountdownTick() {
        super.onCountdownTick();
        // Shows the current count, then decrements the inherited countdownSeconds: 60 shows
        // "60s重新发送" and leaves 59. On the tick that finds 0, the label returns, but unlike
        // onCountdownEnd the code field is not cleared.
        if (countdownSeconds == 0) {
            getVerificationCodeTv.setVisibility(View.VISIBLE);
            countDownTv.setVisibility(View.GONE);
        } else {
            countDownTv.setText(countdownSeconds-- + "s重新发送");
        }
    }

    @Override
    public final void onLeavePage() {
        super.onLeavePage();
        // Any view in the window supplies the token needed to hide the keyboard; title is used
        // here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }
}
