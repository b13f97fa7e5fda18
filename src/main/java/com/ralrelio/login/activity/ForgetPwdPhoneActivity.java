/*
 * Phone step of password recovery. The user requests a verification code, enters it, and once the
 * check succeeds moves to ResetPwdActivity carrying the phone number. Text changes in either field
 * re-evaluate both buttons, and the send-code button also depends on countdownSeconds, a counter
 * inherited from CountdownActivity that onCountdownTick decrements and shows on the button. A
 * successful sendCaptcha request starts the countdown, and a successful checkCaptcha ends it
 * before navigating.
 */
package com.ralrelio.login.activity;

import java.util.HashMap;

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

import unnamed.ClassNameUtils;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.CountdownActivity;

public class ForgetPwdPhoneActivity extends CountdownActivity implements TextWatcher {

    @BindView(2131493004) // id et_phone_number
    EditText phoneNumberEt;
    @BindView(2131492963) // id code_text
    EditText codeText;
    @BindView(2131493105) // id next_btn
    ScaleButton nextBtn;
    @BindView(2131493187) // id send_code_btn
    Button codeBtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd_phone);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        codeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        phoneNumberEt.addTextChangedListener(this);
        codeText.addTextChangedListener(this);

        // Both buttons start disabled until a text change or the countdown callbacks enable them.
        nextBtn.setEnabled(false);
        codeBtn.setEnabled(false);

    }

    @Override
    public void afterTextChanged(Editable s) {

        // While a countdown runs (countdownSeconds above 0), the send button stays disabled even
        // if the phone field changes, so a new code cannot be requested early.
        if ((phoneNumberEt.getText().length() != 0) && (countdownSeconds == 0)) {
            codeBtn.setEnabled(true);
        } else {
            codeBtn.setEnabled(false);
        }

        // Next needs both fields non-empty; the phone format is checked only when the button is
        // clicked.
        if ((phoneNumberEt.getText().length() != 0) && (codeText.getText().length() != 0)) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected final void onCountdownStart() {
        super.onCountdownStart();

        codeBtn.setEnabled(false);

        // 焦点
        codeText.requestFocus();
    }

    @Override
    protected final void onCountdownEnd() {
        super.onCountdownEnd();

        codeBtn.setEnabled(true);
        // Clearing the code field fires afterTextChanged, which disables the next button until a
        // new code is typed.
        codeBtn.setText(getResources().getString(R.string.btn_title_send_code));

        // 清空验证码
        codeText.setText("");
    }

    @Override
    protected final void onCountdownTick() {
        super.onCountdownTick();
        // countdownSeconds is read and then post-decremented, so a tick at 3 shows "3s重新发送" and
        // leaves 2. The tick that finds 0 restores the button and its label instead of counting
        // further.
        if (countdownSeconds == 0) {
            codeBtn.setEnabled(true);
            codeBtn.setText(getResources().getString(R.string.btn_title_send_code));
        } else {
            codeBtn.setText(countdownSeconds-- + "s重新发送");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.send_code_btn) {
            final String s = phoneNumberEt.getText().toString().trim();
            // The phone format is validated before any request is sent; an invalid number only
            // shows a toast.
            if (!ClassNameUtils.isMobileNumber(s)) {
                ToastUtils.INSTANCE.show(getResources().getString(R.string.error_mobile_format));
            } else {
                postHTTPData("xdpLogin/sendCaptcha", new HashMap<String, Object>() {{
                    put("phone", s);
                }}, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        onCountdownStart();
                    }
                });
            }
        } else if (v.getId() == R.id.next_btn) {

            final String s = phoneNumberEt.getText().toString().trim();
            final String s1 = codeText.getText().toString().trim();

            if (!ClassNameUtils.isMobileNumber(s)) {
                ToastUtils.INSTANCE.show(getResources().getString(R.string.error_mobile_format));
            } else {
                // The trimmed phone and code are sent as phone and number. The code gets no format
                // check here; the button state only requires it to be non-empty.
                postHTTPData("xdpLogin/checkCaptcha", new HashMap<String, Object>() {{
                    put("phone", s);
                    put("number", s1);
                }}, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object data) {
                        // 验证成功后不需要再倒数验证码了,直接跳转到下个界面
                        onCountdownEnd();
                        Intent intent = new Intent(ForgetPwdPhoneActivity.this, ResetPwdActivity.class);
                        // The extra key ChangePwdPhone carries the verified phone number to the
                        // next screen.
                        intent.putExtra("ChangePwdPhone", s);
                        startActivity(intent);
                    }
                });
            }
        }
    }




}
