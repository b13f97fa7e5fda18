/*
 * Collects an email address, checks its format on the device, then asks the server whether it can
 * be used as a username. On success it opens RegisterActivity with the email. The activity is its
 * own TextWatcher, so the next button is enabled only while the field has text. The click handler,
 * the request callback and the text watcher all share the bound emailText and nextBtn fields.
 */
package com.ralrelio.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.VerifyBaseActivity;

import java.util.HashMap;

import unnamed.ErrorToaster;
import unnamed.RequestManager;
import unnamed.R;
import unnamed.StringUtils;

public class VerifyEmailActivity extends VerifyBaseActivity implements TextWatcher {

    @BindView(R.id.email_text)
    EditText emailText;
    @BindView(R.id.next_btn)
    ScaleButton nextBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate() and ButterKnife.bind(), so the views
        // already exist when the base class and the binding look them up.
        setContentView(R.layout.activity_verify_email);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The address is trimmed, so leading or trailing spaces neither fail the format
                // check nor reach the server.
                final String s = emailText.getText().toString().trim();

                // An address that fails the format check only shows an error message, and no
                // request is sent.
                if (!StringUtils.isValidEmail(s)) {
                    ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_email_format));
                } else {
                    // The soft keyboard is hidden before the request is posted.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailText.getWindowToken(), 0);

                    // The server checks the trimmed address under the "username" key, and the
                    // callback below runs only when data comes back.
                    postHTTPData("xdpLogin/checkUsername", new HashMap() {
                        {
                            put("username", s);
                        }
                    }, null, true, true, new RequestManager.DataCallback() {
                        @Override
                        public final void onData(Object obj) {
                            // The checked address goes to RegisterActivity under the
                            // "RegisterEmail" extra.
                            Intent intent = new Intent(VerifyEmailActivity.this, RegisterActivity.class);
                            intent.putExtra("RegisterEmail", s);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        emailText.addTextChangedListener(this);
        // The button starts disabled, and afterTextChanged() turns it on once the field holds at
        // least one character.
        nextBtn.setEnabled(false);
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Length is measured before trimming, so a field holding only spaces still enables the
        // button, and the click handler then rejects it.
        if (emailText.getText().length() != 0) {
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setEnabled(false);
        }
    }
}
