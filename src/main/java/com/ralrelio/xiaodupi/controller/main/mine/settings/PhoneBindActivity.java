/*
 * Lets the user bind a phone number to the account or unbind the stored one, with a captcha code
 * needed for each step. On create it reads the current user's stored number from shared
 * preferences. If that number has 11 characters it shows the masked bound state; otherwise it
 * shows the editable binding form. Text watchers on the phone and code fields call
 * updateButtonStates, which enables or disables both confirm buttons. The get-code click picks one
 * of two captcha requests, and a successful reply starts the countdown inherited from
 * BaseCaptchaActivity. A bind or unbind reply writes the result back to shared preferences, posts
 * PhoneBindChangeEvent and finishes, unless the server says the account was registered by phone;
 * then the screen switches to the binding form for a new number.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.event.PhoneBindChangeEvent;
import com.ralrelio.xiaodupi.model.event.WebViewRefreshEvent;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseCaptchaActivity;
import de.greenrobot.event.EventBus;
import unnamed.HttpHelper;
import unnamed.NetworkUtils;
import unnamed.SharedPrefUtils;

public class PhoneBindActivity extends BaseCaptchaActivity {

    @BindView(R.id.rl_root)
    PercentRelativeLayout rlRoot;
    @BindView(R.id.phone_bind_back)
    ImageView title;
    @BindView(R.id.phone_bind_input_et)
    EditText phoneNumberEt;
    @BindView(R.id.phone_bind_clear_btn)
    Button clearBtn;
    @BindView(R.id.phone_bind_phone_tv)
    TextView phoneNumberTv;
    @BindView(R.id.phone_bind_verification_code_rl)
    RelativeLayout verificationCodeRl;
    @BindView(R.id.phone_bind_verification_code_et)
    EditText verificationCodeEt;
    @BindView(R.id.phone_bind_get_verification_code_tv)
    TextView getVerificationCodeTv;
    @BindView(R.id.phone_bind_count_down_tv)
    TextView countDownTv;
    @BindView(R.id.phone_bind_unbind_btn)
    ScaleButton unbindBtn;
    @BindView(R.id.phone_bind_unbind_confirm_btn)
    ScaleButton unbindConfirmBtn;
    @BindView(R.id.phone_bind_confirm_tv)
    ScaleButton bindConfirmTv;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Number read from shared preferences, reset to empty when it is not 11 characters. Whether it
     * is empty, together with isPhoneRegistered, decides which captcha request is sent and which
     * rule enables the confirm buttons.
     */
    private String boundPhone;
    /**
     * Set only from the unbind reply's is_phone_register flag and false until then. While it is
     * false, a non-empty boundPhone is the number the code is checked against; once it is true,
     * the user must type a new 11-character number.
     */
    boolean isPhoneRegistered;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(2130968668);

        super.onCreate(savedInstanceState);

        // Bound after the layout is set, because the lookups search that layout for each annotated
        // id.
        ButterKnife.bind(this);

        refreshPhoneState();
    }

    private void refreshPhoneState() {
        headerView.setBackgroundResource(2130838848);

        title.setBackgroundResource(2130839564);
        rlRoot.setBackgroundResource(2130839977);

        // The key is per user: with user id 42 it is "phoneNum42". A missing value defaults to an
        // empty string.
        boundPhone = (String) SharedPrefUtils.get(this, "phoneNum" + NetworkUtils.getInstance().getUserId(this), "");

        // A value that is empty or not exactly 11 characters long, such as a 10-digit one, counts
        // as unbound. It is cleared so that later checks of boundPhone see it as empty.
        if (isPhoneNumberMissing()) {
            boundPhone = "";
            showBindingState();
        } else {
            showUnbindState();
        }
    }

    private boolean isPhoneNumberMissing() {
        return TextUtils.isEmpty(boundPhone) || boundPhone.length() != 11;
    }

    // 未绑定状态
    private void showBindingState() {
        // The bind confirm button starts disabled and grey until updateButtonStates sees a valid
        // number and a code.
        bindConfirmTv.setVisibility(View.VISIBLE);
        bindConfirmTv.setEnabled(false);
        bindConfirmTv.setTextColor(Color.parseColor("#C8C8C8"));
        phoneNumberEt.setEnabled(true);
        unbindConfirmBtn.setVisibility(View.GONE);
        unbindBtn.setVisibility(View.GONE);
        phoneNumberTv.setVisibility(View.GONE);
        verificationCodeEt.setText("");

        // Shows the clear button only while the field has text, and re-evaluates both confirm
        // buttons after every edit.
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (phoneNumberEt.getText().length() != 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
                updateButtonStates();
            }
        });

        watchVerificationCode();
    }

    // 已绑定状态
    private void showUnbindState() {
        // Bound state: the masked number and the unbind button are shown, and the code row is
        // hidden until the user asks to unbind.
        showBoundPhoneNumber();
        verificationCodeRl.setVisibility(View.GONE);
        unbindBtn.setVisibility(View.VISIBLE);
    }

    // 待确认解绑状态
    private void showUnbindConfirmState() {
        // Shows the code row so the user can enter the captcha for the stored number. Because
        // boundPhone is set and isPhoneRegistered is false here, the confirm button turns on as
        // soon as a code is typed.
        showBoundPhoneNumber();
        verificationCodeRl.setVisibility(View.VISIBLE);
        watchVerificationCode();
        unbindBtn.setVisibility(View.GONE);
        unbindConfirmBtn.setVisibility(View.VISIBLE);
        unbindConfirmBtn.setEnabled(false);
        unbindConfirmBtn.setTextColor(Color.parseColor("#C8C8C8"));
        tvTips.setVisibility(View.VISIBLE);
    }

    // 显示已绑定的手机号(中间四位隐藏)
    private void showBoundPhoneNumber() {
        phoneNumberEt.setHint("已绑定");
        phoneNumberEt.setEnabled(false);
        bindConfirmTv.setVisibility(View.GONE);
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901. This
        // relies on boundPhone having 11 characters, which refreshPhoneState checks before
        // choosing this state.
        String maskedMiddlePhone = boundPhone.substring(0, 3) + "****" + boundPhone.substring(7, boundPhone.length());
        phoneNumberTv.setText(maskedMiddlePhone);
        phoneNumberTv.setVisibility(View.VISIBLE);
    }

    private void watchVerificationCode() {
        // Any edit to the code field re-evaluates the confirm buttons.
        verificationCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateButtonStates();
            }
        });
    }

    private void updateButtonStates() {
        // Both confirm buttons are enabled together when the code is non-empty and either the
        // phone field holds exactly 11 characters or a stored number exists without the
        // is_phone_register flag. For example, an empty phone field, a stored number and the code
        // "1234" enable them.
        if ((phoneNumberEt.getText().length() == 11 || (!TextUtils.isEmpty(boundPhone) && !isPhoneRegistered)) && (verificationCodeEt.getText().length() != 0)) {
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

    // 清除输入phone
    @OnClick(R.id.phone_bind_clear_btn)
    void clearPhone() {
        // Emptying the field fires the watcher, which hides this clear button again.
        phoneNumberEt.setText("");
    }

    // 获取验证码
    @OnClick(R.id.phone_bind_get_verification_code_tv)
    void getVerificationCode() {
        // A stored number that is not phone-registered gets the plain captcha. Otherwise a typed
        // 11-character number gets the bind captcha, and any other input only shows a toast asking
        // for a correct number.
        if (!TextUtils.isEmpty(boundPhone) && !isPhoneRegistered) {
            sendCaptcha(boundPhone);
        } else if (phoneNumberEt.getText().length() == 11) {
            sendBindCaptcha(phoneNumberEt.getText().toString());
        } else {
            NetworkUtils.getInstance().showToast(this, "请输入正确的手机号码");
        }
    }

    // 确认绑定
    @OnClick(R.id.phone_bind_confirm_tv)
    void submit() {
        // The key "number" in the request carries the captcha code, not the phone.
        bindPhone(phoneNumberEt.getText().toString(), verificationCodeEt.getText().toString());
    }

    // 点击解绑
    @OnClick(R.id.phone_bind_unbind_btn)
    void clickUnbind() {
        showUnbindConfirmState();
    }

    // 点击解绑确认
    @OnClick(R.id.phone_bind_unbind_confirm_btn)
    void clickUnbindConfirm() {
        // Does nothing when no number is stored.
        if (!TextUtils.isEmpty(boundPhone)) {
            unbindPhone(boundPhone, verificationCodeEt.getText().toString());
        }
    }

    @Override
    protected void startCountDown() {
        // Called from each captcha request's success callback. It swaps the get-code link for the
        // countdown text and moves focus to the code field.
        super.startCountDown();
        getVerificationCodeTv.setVisibility(View.GONE);
        countDownTv.setVisibility(View.VISIBLE);
        verificationCodeEt.requestFocus();
    }

    @Override
    protected void resetCountDown() {
        // Clearing the code triggers its watcher, which disables both confirm buttons.
        super.resetCountDown();
        getVerificationCodeTv.setVisibility(View.VISIBLE);
        countDownTv.setVisibility(View.GONE);
        verificationCodeEt.setText("");
    }

    @Override
    protected void onCountDownTick() {
        super.onCountDownTick();
        // countDownSeconds is a base-class field. At zero the get-code link returns. Otherwise the
        // label shows the current value and then the value drops by one, so 60 shows "60s重新发送" and
        // leaves 59.
        if (countDownSeconds == 0) {
            getVerificationCodeTv.setVisibility(View.VISIBLE);
            countDownTv.setVisibility(View.GONE);
        } else {
            countDownTv.setText(countDownSeconds-- + "s重新发送");
        }
    }

    @Override
    protected void onBack() {
        super.onBack();
        // Hides the soft keyboard using the window token of the back image view.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(title.getWindowToken(), 0);
    }


    /********************************* 请求接口 *********************************/

    // 绑定时发送验证码
    private void sendBindCaptcha(String phoneNumber) {
        Map<String, Object> post = new HashMap<>();
        post.put("phone", phoneNumber);

        // Only the success path is handled here: the countdown starts, and nothing in this class
        // reacts to a failure.
        postHTTPData("xdpLogin/sendCaptchaVerifyPhone", post, JSONObject.class, true, true, new HttpHelper.Callback() {
            @Override
            public void onSuccess(Object object) {
                PhoneBindActivity.this.startCountDown();
            }
        });
    }


    // 发送验证码
    private void sendCaptcha(String phoneNumber) {
        Map<String, Object> post = new HashMap<>();
        post.put("phone", phoneNumber);

        // Same request shape as sendBindCaptcha but sent to a different endpoint, used for the
        // stored number.
        postHTTPData("xdpLogin/sendCaptcha", post, JSONObject.class, true, true, new HttpHelper.Callback() {
            @Override
            public void onSuccess(Object object) {
                PhoneBindActivity.this.startCountDown();
            }
        });
    }

    // 绑定手机号
    private void bindPhone(final String phoneNumber, String verificationCode) {
        Map<String, Object> post = new HashMap<>();
        post.put("phone", phoneNumber);
        post.put("number", verificationCode);

        postHTTPData("xdpLogin/bindUserPhone", post, JSONObject.class, true, true, new HttpHelper.Callback() {
            @Override
            public void onSuccess(Object object) {
                // Storing the number under the per-user key makes refreshPhoneState show it as
                // bound next time. The two events are posted before the screen closes.
                SharedPrefUtils.put(getApplication().getApplicationContext(), "phoneNum" + NetworkUtils.getInstance().getUserId(PhoneBindActivity.this), phoneNumber);
                EventBus.getDefault().post(new PhoneBindChangeEvent());
                EventBus.getDefault().post(new WebViewRefreshEvent());
                finish();
            }
        });
    }

    // 解绑手机号
    private void unbindPhone(final String phoneNumber, final String verificationCode) {
        Map<String, Object> post = new HashMap<>();
        post.put("phone", phoneNumber);
        post.put("number", verificationCode);

        postHTTPData("xdpLogin/unbindUserPhone", post, JSONObject.class, true, true, new HttpHelper.Callback() {
            @Override
            public void onSuccess(Object object) {
                JSONObject data = (JSONObject) object;
                // A missing flag gives 0, which takes the plain unbind branch.
                isPhoneRegistered = IModel.optInt(data, "is_phone_register") == 1;
                if (isPhoneRegistered) {
                    // Reuses the binding form while boundPhone is still set and isPhoneRegistered
                    // is now true, so getting a code and enabling confirm both need a new
                    // 11-character number. resetCountDown clears the code and brings back the
                    // get-code link.
                    showBindingState();
                    resetCountDown();
                    tvTips.setText("手机注册的账号需要输入新手机号更改绑定");
                    tvTips.setVisibility(View.VISIBLE);
                    phoneNumberEt.setHint("请输入新的手机号码");
                } else {
                    NetworkUtils.getInstance().showToast(PhoneBindActivity.this, "解绑成功");
                    // Writing an empty value makes the next refreshPhoneState show the binding
                    // form.
                    SharedPrefUtils.put(getApplication().getApplicationContext(), "phoneNum" + NetworkUtils.getInstance().getUserId(PhoneBindActivity.this), "");
                    EventBus.getDefault().post(new PhoneBindChangeEvent());
                    finish();
                }
            }
        });
    }
}
