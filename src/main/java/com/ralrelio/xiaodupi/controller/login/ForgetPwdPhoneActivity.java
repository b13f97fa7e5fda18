/*
 * Drives password recovery by phone: the user enters a number, requests a verification code, then
 * submits the number and code. The code button is enabled only while a number is present and no
 * countdown is running. The next button is enabled only while both fields hold text. A successful
 * code request starts the inherited countdown, whose ticks relabel the button. A successful check
 * stops the countdown and opens ResetPwdActivity with the phone number.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;

import unnamed.RequestCallbacks;
import unnamed.VerifyCodeBaseActivity;
import unnamed.NetworkUtils;
import unnamed.ValidateUtils;

public class ForgetPwdPhoneActivity extends VerifyCodeBaseActivity implements TextWatcher{
	@BindView(R.id.code_text)
	EditText codeText;
	@BindView(R.id.phone_number_et)
	EditText phoneNumberEt;
	@BindView(R.id.code_btn)
	Button codeBtn;
	@BindView(R.id.next_btn)
	ScaleButton nextBtn;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.setContentView(R.layout.activity_forgetpassword_phone);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);


		phoneNumberEt.addTextChangedListener(this);
		codeText.addTextChangedListener(this);
		// Both buttons start disabled until afterTextChanged sees text.
		nextBtn.setEnabled(false);
		codeBtn.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// countdownSeconds is zero when no countdown runs, so while it counts down, typing cannot
		// re-enable the code button.
		if(phoneNumberEt.getText().length()!=0 &&countdownSeconds==0){
			codeBtn.setEnabled(true);;
		}else {
			codeBtn.setEnabled(false);
		}

		if(phoneNumberEt.getText().length()!=0 && codeText.getText().length()!=0){
			nextBtn.setEnabled(true);
		}else {
			nextBtn.setEnabled(false);
		}

	}

	@Override
	protected void startCountdown(){
		super.startCountdown();
		// Disables the button so a new code cannot be requested during the countdown, and moves
		// focus to the code field for entry.
		codeBtn.setEnabled(false);
		codeText.requestFocus();
	}

	@Override
	protected void stopCountdown(){
		super.stopCountdown();
		codeBtn.setEnabled(true);
		codeBtn.setText(getResources().getString(R.string.login_getvcode));
		// Clears the code field, so a code typed earlier is not kept after the countdown stops.
		codeText.setText("");
	}

	@Override
	protected void onCountdownTick(){
		super.onCountdownTick();
		if (countdownSeconds == 0) {
			codeBtn.setEnabled(true);
			codeBtn.setText(getResources().getString(R.string.login_getvcode));
		} else {
			// Post-decrement: the label shows the current value, then the counter drops. Example:
			// at 60 the button reads "60s重新发送" and the next tick sees 59. Once the counter reaches
			// 0, the button is re-enabled with its normal label.
			codeBtn.setText(countdownSeconds-- + "s重新发送");
		}
	}

	@OnClick(R.id.code_btn)
	public void clickSendCode(){
		final String phone = phoneNumberEt.getText().toString().trim();
		// The number format is checked locally before any request, and an invalid number only
		// shows a toast.
		if(!ValidateUtils.isPhoneNumber(phone)) {
			NetworkUtils.getInstance().showToast(ForgetPwdPhoneActivity.this, getResources().getString(R.string.network_register_phone_error));
		} else {
			// The countdown starts only after the server accepts the send request.
			postHTTPData("xdpLogin/sendCaptcha", new HashMap<String, Object>(){{
				put("phone",phone);
			}}, null, true, true, new RequestCallbacks.SuccessListener<Object>() {
				@Override
				public void onSuccess(Object response) {
					startCountdown();
				}
			});
		}
	}

	@OnClick(R.id.next_btn)
	public void clickNext(){
		final String phone = phoneNumberEt.getText().toString().trim();
		final String code = codeText.getText().toString().trim();
		if(!ValidateUtils.isPhoneNumber(phone)) {
			NetworkUtils.getInstance().showToast(ForgetPwdPhoneActivity.this, getResources().getString(R.string.network_register_phone_error));
		} else {
			// The code is sent under the key "number" alongside the phone.
			postHTTPData("xdpLogin/checkCaptcha", new HashMap<String, Object>(){{
				put("phone",phone);
				put("number",code);
			}}, null, true, true, new RequestCallbacks.SuccessListener<Object>() {
				@Override
				public void onSuccess(Object response) {
					// Stopping the countdown resets the button and clears the code field before
					// moving on.
					stopCountdown();
					Intent i = new Intent(ForgetPwdPhoneActivity.this,ResetPwdActivity.class);
					// ResetPwdActivity receives the phone number under the "ChangePwdPhone" extra.
					i.putExtra("ChangePwdPhone",phone);
					startActivity(i);
				}
			});
		}
	}
}
