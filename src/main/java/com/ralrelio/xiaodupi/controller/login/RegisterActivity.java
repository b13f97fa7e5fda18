/*
 * Sign-up screen that collects a nickname, a password and its confirmation, and keeps the register
 * button enabled only while all three fields hold text. On tap it checks the fields locally, then
 * posts them to "xdpLogin/signUp". The request combines the typed fields with extras from the
 * launching Intent (a phone number and code, or an email) and with stored preferences (weight
 * goals, invite code, guest flag and first-login flag). On success it saves global and per-user
 * flags and posts a LoginEvent on the default EventBus. Code-4 failures go to handleLoginFailure.
 * ButterKnife.bind must run after the layout is set, so the generated binding can find the views.
 */
package com.ralrelio.xiaodupi.controller.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.login.base.LoginBaseActivity;
import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.LoginEvent;
import com.ralrelio.xiaodupi.model.login.LoginFailedModel;
import com.ralrelio.component.base.widget.button.ScaleButton;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import de.greenrobot.event.EventBus;
import unnamed.GuestManager;
import unnamed.HttpCallbacks;
import unnamed.JsonParser;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;

/**
 * The activity is its own TextWatcher for all three fields, so one afterTextChanged call checks
 * the whole form whichever field changed.
 */
public class RegisterActivity extends LoginBaseActivity implements TextWatcher {

    @BindView(R.id.nicknameText)
    EditText nicknameText;

    @BindView(R.id.password)
    EditText passwordText;

    @BindView(R.id.confirmPasswordText)
    EditText confirmPasswordText;

    @BindView(R.id.register)
    ScaleButton registerBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so any view lookup done during that
        // base setup already finds this screen's views.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        // This must follow setContentView, because the binding looks each view up by id and fails
        // on a missing one.
        ButterKnife.bind(this);

        backBtn.setBackgroundResource(R.drawable.img_logo_heart);

        nicknameText.addTextChangedListener(this);
        passwordText.addTextChangedListener(this);
        confirmPasswordText.addTextChangedListener(this);

        // The button starts disabled because all fields start empty; afterTextChanged enables it
        // once each field has text.
        registerBtn.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This only checks that each field has text; the length and match rules are enforced on
        // click.
        if (nicknameText.getText().length() != 0 && passwordText.getText().length() != 0 && confirmPasswordText.getText().length() != 0) {
            registerBtn.setEnabled(true);
        } else {
            registerBtn.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick(R.id.register)
    public void clickRegist() {

        final String nickname = nicknameText.getText().toString();
        final String password = passwordText.getText().toString();
        String confirmPassword = confirmPasswordText.getText().toString();

        // The checks run in order: nickname length with bounds 2 and 8, then password match, then
        // a minimum of 6 characters, and each failing branch stops there. For example, "abc12"
        // typed twice passes the match but fails the length check at 5 characters.
        if (NetworkUtils.getInstance().isLengthValid(RegisterActivity.this, nickname, 2, 8)) {
            if (!password.equals(confirmPassword)) {
                NetworkUtils.getInstance().showToast(RegisterActivity.this, getResources().getString(R.string.alert_paw_compare_is_wrong));
            } else {
                if (password.length() < 6) {
                    NetworkUtils.getInstance().showToast(RegisterActivity.this, getResources().getString(R.string.alert_password_too_short));
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The nickname field's window token is used because all three fields share the
                    // same window, so hiding through one hides the keyboard.
                    inputMethodManager.hideSoftInputFromWindow(nicknameText.getWindowToken(), 0);
                    // The double-brace map is an anonymous HashMap subclass whose initializer
                    // reads the captured locals, which is why nickname and password are declared
                    // final.
                    HashMap<String, Object> params = new HashMap<String, Object>() {{
                        put("nickname", nickname);
                        put("password", password);
                    }};

                    // Weight goals entered before registering are sent along with the sign-up
                    String slimData = (String) PreferenceUtils.get(getApplicationContext(), "PreferenceSlimData", "");
                    // Both integers are read before either is put, so a missing key or malformed
                    // JSON throws before anything is added, and the request then goes out without
                    // weight data.
                    if (!TextUtils.isEmpty(slimData)) {
                        try {
                            JSONObject slimDataJSON = new JSONObject(slimData);
                            int loseWeight = slimDataJSON.getInt("SlimDataLoseWeight");
                            int weightGoal = slimDataJSON.getInt("SlimDataTargetWeight");
                            params.put("target_weight", weightGoal);
                            params.put("reduce_weight", loseWeight);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // A SourceActivity extra is expected. When it names VerifyPhoneActivity, the
                    // phone and its verification code are sent; otherwise the email extra becomes
                    // the username and no code is sent.
                    if (getIntent().getStringExtra("SourceActivity").equals(VerifyPhoneActivity.class.toString())) {
                        params.put("username", getIntent().getStringExtra("RegisterPhone"));
                        params.put("number", getIntent().getStringExtra("RegisterCode"));
                    } else {
                        params.put("username", getIntent().getStringExtra("RegisterEmail"));
                    }

                    // is_bind is sent only for guests; for other users the key is absent from the
                    // request.
                    if (GuestManager.getInstance().isGuest(getApplicationContext())){
                        params.put("is_bind", 1);
                    }

                    params.put("fcode", PreferenceUtils.get(getApplicationContext(), "inviteCode", ""));

                    // The stored login flag is inverted, so on a device with no stored value the
                    // default false makes is_first_login true.
                    params.put("is_first_login", !(boolean) PreferenceUtils.get(getApplicationContext(), "isLoggedIn", false));

                    postHTTPData("xdpLogin/signUp", params, JSONObject.class, true, true, new HttpCallbacks.OnSuccessListener<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject data) {
                            // This callback does not navigate; after saving the flags it only
                            // posts a LoginEvent for subscribers to act on.
                            User user = new User(RegisterActivity.this, data);
                            // The key includes the user id, so each account on the device keeps
                            // its own guide flag; the flag is true only when is_force_guide_expire
                            // equals 1.
                            PreferenceUtils.put(RegisterActivity.this, "IsShowForceGuide" + user.userId, IModel.optInt(data, "is_force_guide_expire") == 1);
                            PreferenceUtils.put(getApplicationContext(), "isNewUser", data.optInt("is_new_user") == 1);
                            PreferenceUtils.put(getApplicationContext(), "isLoggedIn", true);
                            NetworkUtils.getInstance().saveClientStyle(getApplicationContext(), user.userId, IModel.optInt(data, "client_style") == 1);
                            // Guest mode is cleared and isLoggedIn was set to true just above, so
                            // a later sign-up on this device reports is_first_login false.
                            GuestManager.getInstance().setGuest(getApplication().getApplicationContext(), false);
                            EventBus.getDefault().post(new LoginEvent(user));
                        }
                    }, new HttpCallbacks.OnFailureListener() {
                        @Override
                        public void onFailure(ApiClient.ApiError data) {
                            // Only code 4 with a data payload is handled: the payload is parsed
                            // into LoginFailedModel and passed on, and if parsing throws, the
                            // server message is shown instead.
                            if (data.getData() != null && data.code == 4) {
                                try {
                                    LoginFailedModel model = JsonParser.getInstance().fromJson(data.getData().toString(), LoginFailedModel.class);
                                    handleLoginFailure(model, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    NetworkUtils.getInstance().showMessage(data.getMessage());
                                }
                            }
                        }
                    }, false);
                }
            }
        }
    }
}
