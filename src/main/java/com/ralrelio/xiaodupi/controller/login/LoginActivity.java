/*
 * Handles sign-in. The login button is enabled only while the user name and password fields both
 * hold text, and clicking it posts the credentials to xdpLogin/login. On success the response is
 * parsed into a LoginModel and a User, several preferences are saved, app setup runs and a
 * LoginEvent is posted on the EventBus. A failure with code 4 is passed to handleLoginFailure. A
 * layout listener records the soft keyboard height once, and the forgot-password link offers a
 * choice between phone and email recovery.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.login.base.LoginBaseActivity;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.LoginEvent;
import com.ralrelio.xiaodupi.model.login.LoginFailedModel;
import com.ralrelio.xiaodupi.model.login.LoginModel;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.RequestCallbacks;
import unnamed.NetworkUtils;
import unnamed.JsonHelper;
import unnamed.AppInitializer;
import unnamed.PreferenceUtils;
import unnamed.HttpRequest;
import de.greenrobot.event.EventBus;

public class LoginActivity extends LoginBaseActivity implements TextWatcher {
	@BindView(R.id.username_et)
	EditText usernameEt;
	@BindView(R.id.password_et)
	EditText passWordEt;
	@BindView(R.id.forget_password_tv)
	TextView forgetPasswordTv;
	@BindView(R.id.login_btn)
	ScaleButton loginBtn;
	/**
	 * Height in pixels of the soft keyboard, zero until first measured.
	 */
	private int keyboardHeight;
	/**
	 * Bottom of the visible frame at the first layout pass, taken as the bottom with no keyboard
	 * open.
	 */
	private int screenBottom;

	private String loginPhone;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		super.backgroundView.setBackgroundResource(R.drawable.bg_login);

		usernameEt.addTextChangedListener(this);
		passWordEt.addTextChangedListener(this);
		loginBtn.setEnabled(false);

		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				//获取屏幕的可视区域
				getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				//设置或得屏幕的高度
				if(screenBottom == 0)
					screenBottom = r.bottom;
				//首次得到可视区域高度差时保存为键盘高度
				if (keyboardHeight == 0 && screenBottom != 0) {
					// On the first pass this gives zero, because screenBottom was just taken from
					// the same frame, so the value stays unset until the visible area shrinks.
					// Example: screenBottom 1920 and a frame bottom of 1120 with the keyboard open
					// give 800, which is stored as DEF_KEYBOARDHEIGHT and not recomputed.
					keyboardHeight = screenBottom - r.bottom;
					PreferenceUtils.put(LoginActivity.this,"DEF_KEYBOARDHEIGHT",keyboardHeight);
				}
			}
		});
		// A phone number passed by the starting screen pre-fills the user name field.
		loginPhone = getIntent().getStringExtra("loginPhoneNumber");
		if (!TextUtils.isEmpty(loginPhone))
		{
			usernameEt.setText(loginPhone);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * EditText的文本改变时使用此回调
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// Both fields must be non-empty. Spaces count here, although clickLogin trims them.
		if(usernameEt.getText().length() != 0 && passWordEt.getText().length() != 0) {
			loginBtn.setEnabled(true);
		} else {
			loginBtn.setEnabled(false);
		}
	}

	/**
	 * 登录按钮
	 */
	@OnClick(R.id.login_btn)
	public void clickLogin()
	{
		// Hides the soft keyboard before the request is sent.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(usernameEt.getWindowToken(), 0);
		final String username = usernameEt.getText().toString().trim();
		final String password = passWordEt.getText().toString().trim();

		HashMap<String, Object> params = new HashMap<String, Object>(){{
			put("username",username);
			put("password",password);
		}};

		// xdp_gender is sent as 1 only when the starting screen set isBoyChoosed; otherwise no
		// gender key is sent.
		if(getIntent().getBooleanExtra("isBoyChoosed",false))
			params.put("xdp_gender", 1);

		// is_first_login is the inverse of the stored isLoggedIn flag, which defaults to false. A
		// device that has never logged in sends true, and once the success handler sets isLoggedIn
		// it sends false.
		params.put("is_first_login",!(Boolean) PreferenceUtils.get(getApplicationContext(),"isLoggedIn",false));

		postHTTPData("xdpLogin/login", params, JSONObject.class, true, true, new RequestCallbacks.SuccessListener<Object>() {
			@Override
			public void onSuccess(Object response) {
				// The response is requested as a JSONObject, so this cast holds. It is read twice:
				// as a LoginModel through JSON, and as a User built from the object.
				JSONObject loginData = (JSONObject)response;
				// update Data
				LoginModel loginModel = JsonHelper.getInstance().fromJson(response.toString(), LoginModel.class);
				User user = new User(LoginActivity.this, loginData);
				// The force-guide flag is keyed per user id, so each account on the device keeps
				// its own value.
				PreferenceUtils.put(LoginActivity.this, "IsShowForceGuide" + user.userId, loginModel.isForceGuideExpire());
				PreferenceUtils.put(getApplicationContext(),"CreateDateTime", (Object) user.createDatetime);
				PreferenceUtils.put(getApplicationContext(),"isNewUser", loginModel.isNewUser());
				PreferenceUtils.put(getApplicationContext(),"isLoggedIn", true);
				NetworkUtils.getInstance().saveClientStyle(getApplicationContext(), user.userId, loginModel.isClientStyle());
				// App setup runs only after the login preferences are saved, and the LoginEvent
				// then carries the new user to subscribers.
				AppInitializer.getInstance().initialize(getApplication().getApplicationContext(), false);
				EventBus.getDefault().post(new LoginEvent(user));
			}
		}, new RequestCallbacks.FailureListener() {
			@Override
			public void onFailure(HttpRequest.RequestError error) {
				// Nothing happens for errors without data, and of the others only code 4 is
				// handled here.
				if (error.getData() != null) {
					try {
						// For code 4, the data is parsed as a LoginFailedModel and passed, with
						// the trimmed user name, to handleLoginFailure.
						if (error.code == 4) { // login failed
							LoginFailedModel loginFailedModel = JsonHelper.getInstance().fromJson(error.getData().toString(), LoginFailedModel.class);
							HashMap<String, Object> params = new HashMap<>();
							params.put("username", usernameEt.getText().toString().trim());
							handleLoginFailure(loginFailedModel, params);
						}
					} catch (Exception e) {
						// If parsing or handling throws, the server's error message is shown
						// instead.
						e.printStackTrace();
						NetworkUtils.getInstance().showMessage(error.getMessage());
					}
				}
			}
		}, false);
	}

	/**
	 * 忘记密码按钮
	 */
	@OnClick(R.id.forget_password_tv)
	public void clickForgetPassword()
	{
		final String[] methods = {"手机找回密码", "邮箱找回密码"};
		// Uses the Material alert theme on API 21 and above, and the Holo light theme on older
		// versions.
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, Build.VERSION.SDK_INT >= 21 ? android.R.style.Theme_Material_Light_Dialog_Alert : AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle("找回密码");
		builder.setItems(methods, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i;
				// Index 0 is the phone option in methods; any other index opens email recovery.
				if (which == 0)
				{
					i = new Intent(LoginActivity.this, ForgetPwdPhoneActivity.class);
				}
				else
				{
					i = new Intent(LoginActivity.this, ForgetPwdEmailActivity.class);
				}
				startActivity(i);
			}
		});
		builder.show();
	}

}
