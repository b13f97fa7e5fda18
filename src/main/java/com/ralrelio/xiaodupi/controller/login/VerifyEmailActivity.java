/*
 * Email entry step: the next button is enabled only while the field holds text, and pressing it
 * validates the trimmed address, hides the keyboard and posts it to the username check. When that
 * request succeeds, the address is passed to RegisterActivity under the "RegisterEmail" extra. The
 * activity registers itself as the field's text watcher, so the button state follows every edit.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.login.base.VerifyBaseActivity;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequest;
import unnamed.InputValidator;
import unnamed.NetworkUtils;

/**
 * 电子邮箱验证页面
 *
 */

public class VerifyEmailActivity extends VerifyBaseActivity implements TextWatcher {

    @BindView(R.id.email_text)
    EditText emailText;
    @BindView(R.id.next_btn)
    ScaleButton nextBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so it already exists while the base class
        // initialises, and ButterKnife.bind must come after it so the bound fields are non-null
        // before the listener and button state are set below.
        setContentView(R.layout.activity_verify_email);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        emailText.addTextChangedListener(this);
        // Starts disabled because afterTextChanged only runs on the first edit.
        nextBtn.setEnabled(false);

        backButton.setBackgroundResource(R.drawable.back_white);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A field holding only spaces still enables the button; the trimmed value is what
        // clickNext validates.
        if (emailText.getText().length() != 0) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.next_btn)
    public void clickNext() {
        final String email = emailText.getText().toString().trim();
        if (!InputValidator.isValidEmail(email)) {
            NetworkUtils.getInstance().showToast(VerifyEmailActivity.this, getResources().getString(R.string.email_wrong_tip));
            return;
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailText.getWindowToken(), 0);

        // The double-brace initializer is an anonymous HashMap subclass, which is why email has to
        // be final.
        Map<String, String> parameters = new HashMap<String, String>() {{
            put("username", email);
        }};

        postHTTPData("xdpLogin/checkUsername", parameters, null, true, true, new ApiRequest.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                Intent intent = new Intent(VerifyEmailActivity.this, RegisterActivity.class);
                intent.putExtra("RegisterEmail", email);
                startActivity(intent);
            }
        });
    }
}
