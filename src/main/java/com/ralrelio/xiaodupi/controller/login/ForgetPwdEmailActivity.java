/*
 * Lets a user request a password reset by email. The submit button starts disabled, and the
 * activity watches the email field so the button is enabled only while the field holds text.
 * Tapping submit posts the trimmed address to xdpLogin/emailChangePassword and shows a success
 * toast when the request succeeds.
 */
package com.ralrelio.xiaodupi.controller.login;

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

import unnamed.RequestCallbacks;
import unnamed.NetworkUtils;

public class ForgetPwdEmailActivity extends LoginBaseActivity implements TextWatcher{
	@BindView(R.id.email_et)
	EditText emailEt;
	@BindView(R.id.submit_btn)
	ScaleButton submitBtn;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate and ButterKnife.bind, so the bound views exist
		// when bind looks them up.
		super.setContentView(R.layout.activity_forgetpassword_email);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		submitBtn.setEnabled(false);
		emailEt.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Any non-empty text enables submit. A field holding only spaces still counts here,
		// although clickSubmit trims it.
		if(emailEt.getText().length()!=0){
			submitBtn.setEnabled(true);;
		}else {
			submitBtn.setEnabled(false);
		}
	}

	@OnClick(R.id.submit_btn)
	public void clickSubmit(){
		final String email = emailEt.getText().toString().trim();
		// The request body carries the single key "email", and the success listener ignores the
		// response body.
		postHTTPData("xdpLogin/emailChangePassword", new HashMap<String, Object>(){{
			put("email",email);
		}}, null, true, true, new RequestCallbacks.SuccessListener<Object>() {
			@Override
			public void onSuccess(Object response) {
				NetworkUtils.getInstance().showToast(ForgetPwdEmailActivity.this,getResources().getString(R.string.network_forgetpwd_email_success));
			}
		});
	}
}
