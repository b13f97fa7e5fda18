/*
 * Password-reset screen reached with a phone number in the ChangePwdPhone extra. The submit button
 * is enabled only while both password fields hold text. On tap, the two passwords must match and
 * be at least 6 characters long before the phone and new password are posted to
 * "xdpLogin/phoneChangePassword". On success it opens LoginActivity and finishes itself.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.login.base.LoginBaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;

import unnamed.HttpCallbacks;
import unnamed.NetworkUtils;

public class ResetPwdActivity extends LoginBaseActivity implements TextWatcher {

    @BindView(R.id.password)
    EditText passwordText;

    @BindView(R.id.confirmPasswordText)
    EditText confirmPwdText;

    @BindView(R.id.submit)
    ScaleButton submitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pwd);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The button is disabled before the watchers are attached, since both fields start empty.
        submitBtn.setEnabled(false);
        passwordText.addTextChangedListener(this);
        confirmPwdText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only checks that both fields have text; matching and length are checked in
        // clickSubmit.
        if (passwordText.getText().length() != 0 && confirmPwdText.getText().length() != 0) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick(R.id.submit)
    public void clickSubmit() {
        final String phone = getIntent().getStringExtra("ChangePwdPhone");
        final String password = passwordText.getText().toString();
        String confirmPassword = confirmPwdText.getText().toString();
        // A mismatch is reported before length, so "12345" against "12346" shows the mismatch
        // message, not the too-short one.
        if (!password.equals(confirmPassword)) {
            NetworkUtils.getInstance().showToast(ResetPwdActivity.this, getResources().getString(R.string.alert_paw_compare_is_wrong));
        } else {
            if (password.length() < 6) {
                NetworkUtils.getInstance().showToast(ResetPwdActivity.this, getResources().getString(R.string.alert_password_too_short));
            } else {
                HashMap<String, Object> map = new HashMap<String, Object>() {{
                    put("phone", phone);
                    put("password", password);
                }};

                // No result class is passed, and the success callback ignores its argument.
                postHTTPData("xdpLogin/phoneChangePassword", map, null, true, true, new HttpCallbacks.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The toast uses the application context, which stays valid after finish()
                        // closes this screen.
                        NetworkUtils.getInstance().showToast(getApplicationContext(), getResources().getString(R.string.alert_reset_password_is_success));
                        Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // Finishing removes the reset screen, so Back from LoginActivity does not
                        // return to it.
                        finish();
                    }
                });
            }
        }
    }
}
