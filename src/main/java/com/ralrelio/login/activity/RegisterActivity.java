/*
 * Collects a nickname and a password typed twice, checks them, and sends a sign-up request. The
 * request also carries stored weight goals, an invite code and the account name passed in by the
 * screen that opened this one. A single TextWatcher covers all three fields, so the register
 * button can only be clicked while each field holds text. On success the response becomes a User,
 * several per-user and device-wide preferences are written, and a LoginSuccessEvent is posted on
 * the default EventBus. A failure with code 4 is shown through the base class's login-failure
 * display.
 */
package com.ralrelio.login.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.button.ScaleButton;
import com.ralrelio.login.base.LoginBaseActivity;
import com.ralrelio.login.model.LoginFailedModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import unnamed.ClientStyleHelper;
import unnamed.ErrorToaster;
import unnamed.JsonConverter;
import unnamed.LoginSuccessEvent;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.RequestManager;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class RegisterActivity extends LoginBaseActivity implements TextWatcher {
    @BindView(R.id.nick_name_text)
    EditText nicknameText;
    @BindView(R.id.password_text)
    EditText passwordText;
    @BindView(R.id.confirm_password_text)
    EditText confirmPasswordText;

    @BindView(R.id.register_btn)
    ScaleButton registerBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class sets itself up with this
        // screen's views already inflated. ButterKnife.bind then fills the annotated fields from
        // that layout.
        setContentView(R.layout.activity_register);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        registerBtn.setOnClickListener(this);
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);

        // The activity itself watches all three fields, so an edit in any one of them re-runs
        // afterTextChanged. The button starts disabled and stays so until that first happens.
        nicknameText.addTextChangedListener(this);
        passwordText.addTextChangedListener(this);
        confirmPasswordText.addTextChangedListener(this);
        registerBtn.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Only length is checked here, so a field holding only spaces counts as filled. The
        // content rules are applied later, in onClick.
        if (nicknameText.getText().length() != 0
                && passwordText.getText().length() != 0
                && confirmPasswordText.getText().length() != 0) {
            registerBtn.setEnabled(true);
        } else {
            registerBtn.setEnabled(false);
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
        if (v.getId() == R.id.register_btn) {
            final String nickname = nicknameText.getText().toString();
            final String password = passwordText.getText().toString();
            String confirmPwd = confirmPasswordText.getText().toString();
            // When checkNickname returns false, nothing else happens here and no request is sent.
            if (UserManager.INSTANCE.checkNickname(RegisterActivity.this, nickname)) {
                // A mismatch is checked before length. "abc12" typed twice passes the match and
                // fails the six-character minimum. "abc123" and "abc124" get the mismatch message
                // even though both are long enough.
                if (!password.equals(confirmPwd)) {
                    ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_password_same));
                } else if (password.length() < 6) {
                    ErrorToaster.INSTANCE.show(getResources().getString(R.string.error_password_length));
                } else {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the nickname field's window token before the
                    // request starts.
                    imm.hideSoftInputFromWindow(nicknameText.getWindowToken(), 0);
                    Map<String, Object> params = new HashMap<String, Object>() {{
                        put("nickname", nickname);
                        put("password", password);
                    }};
                    String data = "";
                    int targetWeight, reduceWeight;
                    // Stored weight goals are optional, and an empty string skips them. A JSON
                    // error skips both keys together, because the two puts only run after both
                    // getInt calls succeed.
                    data = PreferenceUtils.get(getApplicationContext(), "PreferenceSlimData", "");
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            targetWeight = jsonObject.getInt("SlimDataTargetWeight");
                            reduceWeight = jsonObject.getInt("SlimDataLoseWeight");
                            params.put("target_weight", targetWeight);
                            params.put("reduce_weight", reduceWeight);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The launching intent must carry SourceActivity as a non-null string. It is
                    // compared with the string form of the VerifyPhoneActivity class. A match
                    // sends the phone and its code; otherwise the passed email becomes the
                    // username.
                    if (getIntent().getStringExtra("SourceActivity").equals(VerifyPhoneActivity.class.toString())) {
                        params.put("username", getIntent().getStringExtra("RegisterPhone"));
                        params.put("number", getIntent().getStringExtra("RegisterCode"));
                    } else {
                        params.put("username", getIntent().getStringExtra("RegisterEmail"));
                    }
                    params.put("fcode", PreferenceUtils.get(getApplicationContext(), "inviteCode", ""));
                    // is_first_login is the inverse of the stored isLoggedIn flag, so it is true
                    // on a device that has never logged in. onData below sets that flag, so later
                    // sign-ups on the device send false.
                    params.put("is_first_login", !PreferenceUtils.get(getApplicationContext(), "isLoggedIn", false));
                    postHTTPData("xdpLogin/signUp", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                        @Override
                        public void onData(Object o) {
                            JSONObject dictionary = (JSONObject) o;
                            // The whole response is read as the user record. The guide flag and
                            // client style are keyed by its userId, while isNewUser and isLoggedIn
                            // are stored once per device.
                            User user = new User(RegisterActivity.this, dictionary);
                            PreferenceUtils.put(RegisterActivity.this, "IsShowForceGuide" + user.userId, IModel.optInt(dictionary, "is_force_guide_expire") == 1);
                            PreferenceUtils.put(RegisterActivity.this.getApplicationContext(), "isNewUser", dictionary.optInt("is_new_user") == 1);
                            PreferenceUtils.put(RegisterActivity.this.getApplicationContext(), "isLoggedIn", true);
                            ClientStyleHelper.saveClientStyle(RegisterActivity.this.getApplicationContext(), user.userId, IModel.optInt(dictionary, "client_style") == 1);
                            // The event is posted last, so subscribers see the preferences above
                            // already written.
                            EventBus.getDefault().post(new LoginSuccessEvent(user));

                        }
                    }, new RequestManager.ErrorCallback() {
                        @Override
                        public void onError(BaseHttpClient.RequestError requestError) {
                            // Only error code 4 with a payload is handled, and any other failure
                            // produces no message from this callback. If the payload can't be
                            // turned into a LoginFailedModel, the error's own message is toasted
                            // instead.
                            if (requestError.data != null && requestError.code == 4) {
                                try {
                                    LoginFailedModel loginFailedModel = JsonConverter.Holder.INSTANCE.fromJson(requestError.data.toString(), LoginFailedModel.class);
                                    showLoginFailure(loginFailedModel, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ErrorToaster.INSTANCE.show(requestError.getMessage());
                                }
                            }
                        }
                    }, false);
                }
            }
        }
    }
}
