/*
 * Handles third-party sign-in for the login screens. A tap on a social button starts
 * OtherLoginManager with this activity as the callback and shows a loading dialog. The success
 * callback posts the open id to the otherLogin endpoint along with stored slimming data, gender,
 * bind and first-login flags. A successful reply writes per-user preferences and then either
 * broadcasts a LoginEvent or routes to phone binding. A failure that carries data becomes a
 * LoginFailedModel for handleLoginFailure, which can offer an appeal request. The click handler,
 * onRestart and both callbacks share the loadingDialog field, and each dismissal clears it.
 */
package com.ralrelio.xiaodupi.controller.login.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.main.mine.settings.OtherPhoneBindActivity;
import com.ralrelio.xiaodupi.model.IModel;
import com.ralrelio.xiaodupi.model.base.User;
import com.ralrelio.xiaodupi.model.event.LoginEvent;
import com.ralrelio.xiaodupi.model.guide.GuideInfo;
import com.ralrelio.xiaodupi.model.login.AppealUserDisabledModel;
import com.ralrelio.xiaodupi.model.login.LoginFailedModel;
import com.ralrelio.zztcp.ZLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils;
import unnamed.NetworkUtils;
import unnamed.BaseActivity;
import unnamed.HttpCallback;
import unnamed.JsonUtils;
import unnamed.BindManager;
import unnamed.PreferenceUtils;
import unnamed.AccountUtils;
import unnamed.HttpManager;
import unnamed.OtherLogin;
import unnamed.OtherLoginManager;
import unnamed.TipDialog;
import unnamed.LoadingDialog;
import de.greenrobot.event.EventBus;

public class LoginBaseActivity extends BaseActivity implements OtherLogin.Callback {
    /**
     * Set only when OtherLoginManager.login accepts a request and null otherwise, so every
     * dismissal checks for null first.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap on an empty part of the content root hides the soft keyboard; clickable child
        // views such as fields and buttons take their own clicks and never reach this listener.
        final View contentView = this.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        });
        // backgroundView is inherited from BaseActivity.
        backgroundView.setBackgroundResource(R.mipmap.common_button_keyboard);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Only for a WeChat login is the dialog also cleared when the activity restarts after the
        // user comes back from the external flow; other types rely on the success or error
        // callbacks to dismiss it.
        if (OtherLoginManager.getInstance().loginType == OtherLoginManager.LoginType.WECHAT) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The outer check guarantees one of the three branches below matches, so NONE is never
        // passed to login.
        if (v.getId() == R.id.btn_wechat_login || v.getId() == R.id.btn_qq_login || v.getId() == R.id.btn_weibo_login) {
            OtherLoginManager.LoginType source = OtherLoginManager.LoginType.NONE;
            if (v.getId() == R.id.btn_wechat_login)
                source = OtherLoginManager.LoginType.WECHAT;
            else if (v.getId() == R.id.btn_qq_login)
                source = OtherLoginManager.LoginType.QQ;
            else if (v.getId() == R.id.btn_weibo_login)
                source = OtherLoginManager.LoginType.WEIBO;

            // The loading dialog appears only when login returns true; this activity is both the
            // context and the OtherLogin.Callback that later receives onLoginSuccess or
            // onLoginError.
            if (OtherLoginManager.getInstance().login(this, source, this)) {
                loadingDialog = LoadingDialog.show(this, "", "正在加载...", true, true);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The login screen closes whenever the system reports low memory.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so login flows that report back through onActivityResult can
        // complete and reach the callbacks.
        OtherLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onLoginSuccess(final OtherLoginManager.LoginType loginType, final String openId, Map map) {
        String uid = openId;
        LogUtils.debug("回调数据" + uid + "     " + map);
        ZLog.logI("XDPLogin", "other login type: " + loginType.toString() + " openId is: " + uid);
        // An empty open id is only logged; the request below is still sent with it.
        if (TextUtils.isEmpty(uid)) {
            ZLog.logE("XDPLogin", "openId is empty");
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // Copies the provider map so the added keys leave the caller's map untouched; a null map
        // makes this constructor throw NullPointerException.
        HashMap<String, Object> sendMap = new HashMap<>(map);
        sendMap.put("source", loginType.toString());
        sendMap.put("open_id", uid);
        // The slimming goal is stored as JSON. With the default empty string or a missing key, the
        // JSONException is caught and target_weight and reduce_weight are left out. Example:
        // {"SlimDataLoseWeight":5,"SlimDataTargetWeight":50} adds target_weight=50 and
        // reduce_weight=5.
        String lossSlimResult = (String) PreferenceUtils.get(this.getApplicationContext(), "PreferenceSlimData", (Object) "");
        if (lossSlimResult != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(lossSlimResult);
                int loseWeight = jsonObject.getInt("SlimDataLoseWeight");
                int targetWeight = jsonObject.getInt("SlimDataTargetWeight");
                sendMap.put("target_weight", targetWeight);
                sendMap.put("reduce_weight", loseWeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // xdp_gender is sent only when the launching intent set isBoyChoosed; otherwise no gender
        // key is sent.
        if (getIntent().getBooleanExtra("isBoyChoosed", false))
            sendMap.put("xdp_gender", 1);

        if (BindManager.getInstance().isBindPending(this.getApplicationContext())) {
            sendMap.put("is_bind", 1);
        }

        // is_first_login stays true until a login on this device succeeds, because the success
        // handler below sets isLoggedIn to true.
        boolean isLoggedIn = (boolean) PreferenceUtils.get(this.getApplicationContext(), "isLoggedIn", false);
        sendMap.put("is_first_login", !isLoggedIn);
        postHTTPData("xdpLogin/otherLogin", sendMap, JSONObject.class, true, true, new HttpCallback.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                JSONObject responseJSON = (JSONObject) responseObject;
                // The response JSON is turned into a User, whose userId and createDatetime feed
                // the per-user preference keys below.
                User loginUser = new User(LoginBaseActivity.this, responseJSON);

                /**
                 * 初始化参数
                 */
                boolean isShowForceGuide = IModel.optInt(responseJSON, "is_force_guide_expire") == 1;
                // The key is per user, so a userId of 42 gives the key IsShowForceGuide42.
                PreferenceUtils.put(LoginBaseActivity.this, "IsShowForceGuide" + loginUser.userId, isShowForceGuide);
                PreferenceUtils.put(LoginBaseActivity.this.getApplicationContext(), "CreateDateTime", (Object) loginUser.createDatetime);

                //是否是新用户
                boolean isNewUser = responseJSON.optInt("is_new_user") == 1;
                PreferenceUtils.put(LoginBaseActivity.this.getApplicationContext(), "isNewUser", isNewUser);
                // Marks this device as logged in and clears the pending bind flag, since is_bind
                // was already sent with this request if it applied.
                PreferenceUtils.put(LoginBaseActivity.this.getApplicationContext(), "isLoggedIn", true);
                BindManager.getInstance().setBindPending(getApplication().getApplicationContext(), false);

                // A client_style of 1 turns on the new URL style, saved per user through
                // NetworkUtils.
                boolean useNewUrl = IModel.optInt(responseJSON, "client_style") == 1;
                NetworkUtils.getInstance().saveClientStyle(LoginBaseActivity.this.getApplicationContext(), loginUser.userId, useNewUrl);

                // A freshly built GuideInfo is saved as JSON under ShowNewGuide plus the userId.
                GuideInfo guideInfo = new GuideInfo(getApplication().getBaseContext());
                PreferenceUtils.put(getApplication().getApplicationContext(), "ShowNewGuide" + loginUser.userId, (Object) JsonUtils.getInstance().toJson(guideInfo));

                //获取需要绑定手机号的属性
                boolean needBindPhone = responseJSON.optInt("need_bind_phone") == 1;
                // A LoginEvent is posted when phone binding isn't required or a phone is already
                // bound. Otherwise the user is saved first and OtherPhoneBindActivity opens with
                // the third-party binding flag, and no LoginEvent is posted from here.
                if (!needBindPhone || AccountUtils.isPhoneBound(SampleApplicationLike.getAppContext())) {
                    EventBus.getDefault().post(new LoginEvent(loginUser));
                } else {
                    //第三方登录手机号绑定
                    NetworkUtils.getInstance().saveUser(loginUser, SampleApplicationLike.getAppContext());
                    Intent otherBindPhoneIntent = new Intent(LoginBaseActivity.this, OtherPhoneBindActivity.class);
                    otherBindPhoneIntent.putExtra("extraOtherLoginBindPhone", true);
                    startActivity(otherBindPhoneIntent);
                }
            }
        }, new HttpCallback.FailureListener() {
            @Override
            public void onFailure(HttpManager.ErrorModel errorModel) {
                // Only failures that carry data and have errorCode 4 are handled; any other
                // failure shows nothing from this listener.
                if (errorModel.getData() != null) {
                    if (errorModel.errorCode == 4) {
                        try {
                            // If parsing throws, the server message is shown instead. The appeal
                            // parameters send the open id under the key union_id.
                            LoginFailedModel loginFailedModel = JsonUtils.getInstance().fromJson(errorModel.getData().toString(), LoginFailedModel.class);
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("source", loginType.toString());
                            params.put("union_id", openId);
                            handleLoginFailure(loginFailedModel, params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            NetworkUtils.getInstance().showMessage(errorModel.getMessage());
                        }
                    }
                }
            }
        }, false);
    }

    @Override
    public void onLoginError() {
        // Unlike the success path, this checks only for null, so the dialog is dismissed whether
        // or not it is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        NetworkUtils.getInstance().showToast(this, getResources().getString(R.string.user_login_error));
    }

    /**
     * 处理登陆失败
     */
    protected void handleLoginFailure(LoginFailedModel model, final HashMap<String, Object> params) {
        // A null model shows nothing.
        if (model != null) {
            switch (model.getLoginFailType()) {
                // Both types show the message with one acknowledge button whose handler does
                // nothing beyond closing the dialog.
                case "disabled_device":
                case "appeal_success": {
                    new TipDialog().with(this).setMessage(model.getMessage()).setButton("知道了", new TipDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                        }
                    }).show();
                    break;
                }
                // The button sends the appeal with the given params; when params is null, no
                // dialog appears at all.
                case "appeal": {
                    if (params != null) {
                        new TipDialog().with(this).setMessage(model.getMessage()).setButton("我要申诉", new TipDialog.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                appealUser(params);
                            }
                        }).show();
                    }
                    break;
                }
                // Any other failure type shows the model's message as a toast.
                default:
                    NetworkUtils.getInstance().showToast(this, model.getMessage());
                    break;
            }
        }
    }

    /**
     * 封号申诉
     */
    private void appealUser(HashMap<String, Object> params) {
        // Sends the source and union_id to the appeal endpoint; the success listener shows a
        // dialog only when the parsed model is non-null and reports success.
        postHTTPData("xdpLogin/appealUserDisabled", params, JSONObject.class, true, true, new HttpCallback.SuccessListener() {
            @Override
            public void onSuccess(Object responseObject) {
                AppealUserDisabledModel model = JsonUtils.getInstance().fromJson(responseObject.toString(), AppealUserDisabledModel.class);
                if (model != null && model.isSuccess()) {
                    new TipDialog().with(LoginBaseActivity.this).setMessage(model.getText()).setButton("知道了", new TipDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                        }
                    }).show();
                }
            }
        });
    }
}
