/*
 * Screen where the user enters an email to request a password change. The submit button starts
 * disabled, and the text watcher enables it only while the field is non-empty. Tapping it posts
 * the trimmed email to the xdpLogin/emailChangePassword endpoint, and a success toast appears when
 * data comes back.
 */
package com.ralrelio.login.activity;

import java.util.HashMap;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.LoginBaseActivity;

import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.R;

public class ForgetPwdEmailActivity extends LoginBaseActivity implements TextWatcher {

    @BindView(2131493002) // id et_email
    EditText emailEt;
    @BindView(2131493210) // id submit_btn
    ScaleButton submitBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_pwd_email);
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView so that the ids resolve to views in the inflated
        // layout.
        ButterKnife.bind(this);

        submitBtn.setOnClickListener(this);
        submitBtn.setEnabled(false);
        emailEt.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The raw, untrimmed length is checked, so a field holding only spaces enables the button
        // even though the value sent after trimming is empty.
        if (emailEt.getText().length() != 0) {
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

            final String s = emailEt.getText().toString().trim();

            // The map is an anonymous HashMap subclass whose initializer captures the final
            // trimmed email.
            postHTTPData("xdpLogin/emailChangePassword", new HashMap<String, Object>() {{
                put("email", s);
            }}, null, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {

                    ToastUtils.INSTANCE.show(getResources().getString(R.string.login_success_change_password_email));

                }
            });
        }
    }
}
