/*
 * Signs a user in with a username and password and hands the result to other components through
 * the event bus. onCreate binds the views and makes this activity the click and text listener. It
 * also records the soft keyboard height whenever a layout pass shows the window shrunk, and
 * prefills the username from the launching intent. Text changes keep the login button enabled only
 * while both fields hold text. A click on that button posts the credentials to the login endpoint,
 * stores the returned flags in preferences and posts a LoginSuccessEvent, while a click on the
 * forgot-password text opens a chooser between phone and email recovery.
 */
package com.ralrelio.login.activity;
import unnamed.DeviceUtils;
import unnamed.NavBarUtils;

import unnamed.BaseHttpClient;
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
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.LoginBaseActivity;
import com.ralrelio.login.model.LoginFailedModel;
import com.ralrelio.login.model.LoginModel;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ClientStyleHelper;
import unnamed.ScreenUtils;
import unnamed.RequestManager;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.JsonConverter;
import unnamed.KeyboardUtil;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.R;

/**
 * Registers itself as the TextWatcher for both input fields, so the watcher methods below fire for
 * edits in either field and must check both fields rather than the Editable they receive.
 */
public class LoginActivity extends LoginBaseActivity implements TextWatcher {

    @BindView(2131493006)
    EditText usernameEt;
    @BindView(2131493003)
    EditText passWordEt;
    @BindView(2131493251)
    TextView forgetPasswordTv;
    @BindView(2131493085)
    ScaleButton loginBtn;

    /**
     * Phone number passed in the launching intent under "loginPhoneNumber"; it is only used to
     * prefill the username field.
     */
    private String                                          loginPhoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views already exist when the base class's
        // onCreate runs; ButterKnife.bind below must also follow setContentView or the required
        // views would not be found.
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Both listeners are this activity; onClick tells them apart by view id.
        forgetPasswordTv.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);

        usernameEt.addTextChangedListener(this);
        passWordEt.addTextChangedListener(this);

        // Starts disabled because both fields are empty; afterTextChanged enables it later.
        loginBtn.setEnabled(false);

        //输入监听

        final View activityRootView = getWindow().getDecorView();
        // Runs on every layout pass of the window, so the stored keyboard height is refreshed each
        // time the keyboard opens or resizes.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                int h = DeviceUtils.getScreenHeight(LoginActivity.this);
                // 获取到屏幕可见范围的坐标
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int dh = h - rect.bottom; // 获取手机屏幕高度减去可视范围的高度，就是键盘高度
                // Only a gap above 300 is taken as an open keyboard; smaller gaps leave the stored
                // height unchanged. Example: screen height 1920 and visible bottom 1100 give 820,
                // so with a visible navigation bar of height 120 the stored height is 700, and
                // with a hidden bar it is 820.
                if (dh > 300) {
                    KeyboardUtil.setKeyboardHeight(LoginActivity.this, dh-(DeviceUtils.isNavBarHidden(LoginActivity.this) ? 0 : NavBarUtils.getNavBarHeight(LoginActivity.this)));
                }
            }
        });
        loginPhoneNumber = getIntent().getStringExtra("loginPhoneNumber");
        if (!TextUtils.isEmpty(loginPhoneNumber)) {
            // Setting the text fires afterTextChanged, but the button stays disabled until a
            // password is typed as well.
            usernameEt.setText(loginPhoneNumber);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, then the ids below are checked.
        super.onClick(v);
        if (v.getId() == R.id.login_btn) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(usernameEt.getWindowToken(), 0);
            // Both values are trimmed before sending, so surrounding spaces never reach the
            // server.
            final String username = usernameEt.getText().toString().trim();
            final String password = passWordEt.getText().toString().trim();

            HashMap<String, Object> hashMap = new HashMap<String, Object>() {
                {
                    put("username", username);
                    put("password", password);
                }
            };

            // xdp_gender is added only when the launching intent set isBoyChoosed to true;
            // otherwise the key is absent from the request.
            if (getIntent().getBooleanExtra("isBoyChoosed", false)) {
                hashMap.put("xdp_gender", 1);
            }

            // is_first_login is the negation of the stored isLoggedIn flag, which the success
            // callback sets to true, so only logins made before any successful one send true.
            Boolean isLoggedIn = PreferenceUtils.get(getApplicationContext(), "isLoggedIn", false);
            hashMap.put("is_first_login", !isLoggedIn);

            postHTTPData("xdpLogin/login", hashMap, JSONObject.class, true, true, new RequestManager.DataCallback() {
                @Override
                public void onData(Object data) {
                    JSONObject jsonObject = (JSONObject) data;
                    // The response is parsed twice: into LoginModel for the login flags and into
                    // User from the raw JSONObject.
                    LoginModel loginModel = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), LoginModel.class);
                    User user = new User(LoginActivity.this, jsonObject);
                    // The force-guide flag is keyed by user id, so each account that logs in keeps
                    // its own value.
                    PreferenceUtils.put(LoginActivity.this, "IsShowForceGuide" + user.userId, loginModel.isForceGuideExpire());
                    PreferenceUtils.put(getApplicationContext(), "CreateDateTime", (Object) user.createDatetime);
                    PreferenceUtils.put(getApplicationContext(), "isNewUser", loginModel.isNewUser());
                    PreferenceUtils.put(getApplicationContext(), "isLoggedIn", true);
                    ClientStyleHelper.saveClientStyle(getApplicationContext(), user.userId, loginModel.isClientStyle());
                    // This activity does not finish itself here; subscribers of LoginSuccessEvent
                    // react to the login.
                    EventBus.getDefault().post(new LoginSuccessEvent(user));
                }
            }, new RequestManager.ErrorCallback() {
                @Override
                public void onError(BaseHttpClient.RequestError apiError) {
                    // Only errors with code 4 and a data payload are handled; for any other error
                    // this callback shows nothing.
                    if (null != apiError.data && apiError.code == 4) {
                        try {
                            LoginFailedModel loginFailedModel = JsonConverter.Holder.INSTANCE.fromJson(apiError.data.toString(), LoginFailedModel.class);
                            HashMap<String,Object> hashMap = new HashMap<>();
                            // The username is read again from the field at the time of the error
                            // and passed with the parsed failure to showLoginFailure.
                            hashMap.put("username", usernameEt.getText().toString().trim());
                            if (null != loginFailedModel) {
                                showLoginFailure(loginFailedModel, hashMap);
                            } else {
                                ErrorToaster.INSTANCE.show(apiError.getMessage());
                            }
                        } catch (Exception e) {
                            // If parsing the payload throws, the plain error message is shown
                            // instead.
                            e.printStackTrace();
                            ErrorToaster.INSTANCE.show(apiError.getMessage());
                        }
                    }
                }
            }, false);
        } else if (v.getId() == R.id.tv_forget_password) {
            final String[] items = {"手机找回密码", "邮箱找回密码"};
            AlertDialog.Builder builder;
            // Material dialog theme from Lollipop on, Holo light below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
            }
            builder.setTitle("找回密码");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent;
                    // Index 0 opens phone recovery; any other index opens email recovery.
                    if (which == 0) {
                        intent = new Intent(LoginActivity.this, ForgetPwdPhoneActivity.class);
                    } else {
                        intent = new Intent(LoginActivity.this, ForgetPwdEmailActivity.class);
                    }
                    startActivity(intent);
                }
            });
            builder.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Lengths are checked before trimming, so a field holding only spaces still enables the
        // button; onClick trims what it sends.
        if (usernameEt.getText().length() == 0 || passWordEt.getText().length() == 0) {
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setEnabled(true);
        }
    }
}
