/*
 * Lets the user set a new password for the phone number passed in through the ChangePwdPhone
 * extra. Both fields feed one TextWatcher, so the submit button is only enabled while each holds
 * text. A click checks that the two entries match and are at least six characters long, then posts
 * the phone and password. On success it shows a confirmation, opens LoginActivity and closes this
 * screen.
 */
package com.ralrelio.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.LoginBaseActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.ErrorToaster;
import unnamed.R;
import unnamed.RequestManager;

public class ResetPwdActivity extends LoginBaseActivity implements TextWatcher {
    @BindView(R.id.password_text)
    EditText passwordText;
    @BindView(R.id.confirm_password_text)
    EditText confirmPwdText;

    @BindView(R.id.submit_btn)
    ScaleButton submitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and the views are bound after it, so the base
        // class and the binding both find this screen's views.
        setContentView(R.layout.activity_reset_pwd);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        submitBtn.setOnClickListener(this);
        submitBtn.setEnabled(false);

        passwordText.addTextChangedListener(this);
        confirmPwdText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (passwordText.getText().length() != 0 && confirmPwdText.getText().length() != 0) {
            submitBtn.setEnabled(true);
        } else {
            submitBtn.setEnabled(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit_btn) {
            // The phone comes from the intent, not from anything typed on this screen. If the
            // extra is absent, the map is built with a null phone value.
            final String phone = getIntent().getStringExtra("ChangePwdPhone");
            final String password = passwordText.getText().toString();
            String confirmPwd = confirmPwdText.getText().toString();
            // Checks run in the same order as registration: a mismatch is reported before length,
            // so "12345" typed twice gets the length message.
            if (!password.equals(confirmPwd)) {
                ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_password_same));
            } else if (password.length() < 6) {
                ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_password_length));
            } else {

                Map<String, Object> params = new HashMap<String, Object>() {{
                    put("phone", phone);
                    put("password", password);
                }};

                // A null response class and only a data callback are passed, so this method adds
                // no handling of its own for a failed request.
                postHTTPData("xdpLogin/phoneChangePassword", params, null, true, true, new RequestManager.DataCallback() {
                    @Override
                    public void onData(Object o) {
                        ErrorToaster.INSTANCE.show(getResources().getString(R.string.success_change_password_phone));
                        Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                        ResetPwdActivity.this.startActivity(intent);

                        // The screen finishes right after LoginActivity is started, so going back
                        // from login doesn't return to this form.
                        ResetPwdActivity.this.finish();
                    }
                });
            }
        }
    }
}
