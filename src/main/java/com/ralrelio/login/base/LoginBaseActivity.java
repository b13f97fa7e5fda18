/*
 * Base for login screens that runs third-party login through ShareManager. onClick starts WeChat,
 * QQ or Weibo authorization and shows a loading dialog. onEvent receives the resulting open id and
 * map, posts them to xdpLogin/otherLogin and stores the returned user state in preferences. The
 * loadingDialog2 field is shared by onClick, onRestart, onEvent and onDismiss, and each of the
 * last three dismisses and clears it. A successful login ends either in phone binding or in a
 * LoginSuccessEvent on EventBus; a failure with code 4 becomes a LoginFailedModel shown by
 * showLoginFailure.
 */
package com.ralrelio.login.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;
import com.ralrelio.login.activity.OtherPhoneBindActivity;
import com.ralrelio.login.model.AppealUserDisabledModel;
import com.ralrelio.login.model.LoginFailedModel;
import com.ralrelio.zztcp.ZLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStartup;
import unnamed.BackActivity;
import unnamed.BaseHttpClient;
import unnamed.ClientStyleHelper;
import unnamed.CommonDialogBuilder;
import unnamed.DeviceUtils;
import unnamed.ErrorToaster;
import unnamed.GuideConfig;
import unnamed.RequestManager;
import unnamed.JsonConverter;
import unnamed.LoadingDialog;
import unnamed.LoginSuccessEvent;
import unnamed.AppLogger;
import unnamed.ShareHandler;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.LoginPlatform;
import unnamed.ShareManager;
import unnamed.UserManager;
import de.greenrobot.event.EventBus;

public class LoginBaseActivity extends BackActivity implements ShareHandler.ShareEventListener {
    /**
     * Loading dialog shown while the third-party app handles authorization; it is null when none
     * is showing.
     */
    private LoadingDialog loadingDialog2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Tapping blank space in the content area hides the soft keyboard.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            }
        });
        leftButton.setBackgroundResource(R.drawable.common_icon_fanhui);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only when the current share platform is WeChat does returning to this activity close the
        // loading dialog; for QQ and Weibo it is closed by onEvent or onDismiss.
        if (ShareManager.getInstance() != null && ShareManager.getInstance().getPlatform() == LoginPlatform.WECHAT) {
            //从微信返回时关闭loading
            if (loadingDialog2 != null && loadingDialog2.isShowing()) {
                loadingDialog2.dismiss();
                loadingDialog2 = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.wechat_btn || v.getId() == R.id.qq_btn || v.getId() == R.id.weibo_btn) {
            //微信登录 qq登陆 微博登陆
            LoginPlatform sharePlatform = LoginPlatform.NONE;
            if (v.getId() == R.id.wechat_btn) {
                sharePlatform = LoginPlatform.WECHAT;
            } else if (v.getId() == R.id.qq_btn) {
                sharePlatform = LoginPlatform.QQ;
            } else if (v.getId() == R.id.weibo_btn) {
                sharePlatform = LoginPlatform.WEIBO;
            }
            // The loading dialog is shown only when share returns true. This activity is passed as
            // the listener, so onEvent or onDismiss receive the outcome.
            boolean isAppInstalled = ShareManager.getInstance().share(this, sharePlatform, this);
            if (isAppInstalled) {
                loadingDialog2 = LoadingDialog.showLoading(this, "","正在加载...", true);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Under low memory this screen finishes itself rather than staying in the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onEvent (final LoginPlatform sharePlatform, final String openId, Map map) {
        //处理其他登录事件的二次请求
        AppLogger.info("回调数据" + openId + "     "+map);

        ZLog.logI("XDPLogin","other login type: " + sharePlatform.toString() + " openId is: " + openId);
        // An empty open id is only logged; the request is still sent with it.
        if(TextUtils.isEmpty(openId)) {
            ZLog.logE("XDPLogin","openId is empty");
        }

        // The authorization step is over once this callback arrives, so its loading dialog is
        // closed before the login request starts.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        // The platform's map is copied, so source and open_id are added without changing the map
        // the caller passed.
        HashMap<String, Object> params = new HashMap<>(map);
        params.put("source", sharePlatform.toString());
        params.put("open_id", openId);
        // Stored slim data is JSON holding SlimDataLoseWeight and SlimDataTargetWeight. Both are
        // read before either is put, so unparsable text or a missing key raises JSONException,
        // which is caught and leaves both weight fields out.
        String slimData = (String) PreferenceUtils.get(getApplicationContext(), "PreferenceSlimData", (Object) "");
        if (slimData != null) {
            try {
                JSONObject slimJson = new JSONObject(slimData);
                int reduceWeight = slimJson.getInt("SlimDataLoseWeight");
                int targetWeight = slimJson.getInt("SlimDataTargetWeight");
                params.put("target_weight", targetWeight);
                params.put("reduce_weight", reduceWeight);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (getIntent().getBooleanExtra("isBoyChoosed", false)) {
            //如果你选择了小哥哥
            params.put("xdp_gender", 1);
        }
        // is_first_login stays true until a login has stored isLoggedIn; for example, with nothing
        // stored, the default false is sent as true.
        params.put("is_first_login", !PreferenceUtils.get(getApplicationContext(), "isLoggedIn", false));
        postHTTPData("xdpLogin/otherLogin", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
            @Override
            public void onData(Object jsonData) {
                JSONObject data = (JSONObject) jsonData;
                final User userModel = new User(LoginBaseActivity.this, data);
                // The forced-guide flag and the guide config are stored under keys ending in the
                // user id, so each account on the device keeps its own values.
                PreferenceUtils.put(LoginBaseActivity.this, "IsShowForceGuide" + userModel.userId, IModel.optInt(data,"is_force_guide_expire") == 1);
                PreferenceUtils.put(getApplicationContext(), "CreateDateTime", (Object) userModel.createDatetime);
                boolean  isNewUser = data.optInt("is_new_user") == 1;
                PreferenceUtils.put(getApplicationContext(),"isNewUser", isNewUser);
                // Once this is set after a first success, later logins send is_first_login as
                // false.
                PreferenceUtils.put(getApplicationContext(), "isLoggedIn", true);
                ClientStyleHelper.setClientStyle(getApplicationContext(), userModel.userId, IModel.optInt(data,"client_style") == 1);
                GuideConfig guideConfig = new GuideConfig(getApplication().getBaseContext());
                PreferenceUtils.put(getApplication().getApplicationContext(), "ShowNewGuide" + userModel.userId, (Object) JsonConverter.Holder.INSTANCE.toJson(guideConfig));

                // Phone binding is asked for only when the server sets need_bind_phone to 1 and
                // the device reports no SIM. For example, need_bind_phone 1 with a SIM present
                // goes to the LoginSuccessEvent branch.
                boolean needBindPhone = data.optInt("need_bind_phone") == 1;
                if (needBindPhone && !DeviceUtils.hasSim(AppStartup.appContext)) {
                    // The user is stored in UserManager before leaving, because this branch posts
                    // no LoginSuccessEvent. The extra marks that OtherPhoneBindActivity was opened
                    // from third-party login.
                    UserManager.INSTANCE.setUser(userModel, AppStartup.appContext);
                    Intent intent = new Intent(LoginBaseActivity.this, OtherPhoneBindActivity.class);
                    intent.putExtra("extraOtherLoginBindPhone", true);//标记下从哪里跳到绑定手机
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new LoginSuccessEvent(userModel));
                }
            }
        }, new RequestManager.ErrorCallback() {
            @Override
            public void onError(BaseHttpClient.RequestError error) {
                // Errors without a data payload are ignored here, as are all codes other than 4.
                if (error.data == null) {
                    return;
                }
                if (error.code == 4) {
                    try {
                        // For code 4 the error payload is read as a LoginFailedModel. The appeal
                        // parameters send the open id as union_id, together with the source
                        // platform.
                        LoginFailedModel model = JsonConverter.Holder.INSTANCE.fromJson(error.data.toString(), LoginFailedModel.class);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("source", sharePlatform.toString());
                        params.put("union_id", openId);
                        showLoginFailure(model, params);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ErrorToaster.INSTANCE.show(error.getMessage());
                    }
                }
            }
        }, false);
    }

    @Override
    public final void onDismiss() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }
        ErrorToaster.INSTANCE.show(getResources().getString(R.string.login_error_login_failed));
    }

    /**
     * Chooses the reaction from the failure type. The appeal type opens a dialog whose button
     * posts the given params to xdpLogin/appealUserDisabled. disabled_device and appeal_success
     * show the message with a plain acknowledgement, and any other type shows the message as a
     * toast. A null model does nothing.
     */
    public final void showLoginFailure(LoginFailedModel model, final HashMap<String, Object> params) {
        if (model != null) {
            switch (model.getLoginFailType()) {
                case LoginFailedModel.TYPE_APPEAL:{
                    // Without params there is nothing to appeal with, so the appeal type shows no
                    // dialog at all.
                    if (params != null) {
                        CommonDialogBuilder appealDialog = new CommonDialogBuilder();
                        appealDialog.context = this;
                        appealDialog.message = model.getMessage();
                        appealDialog.setConfirm("我要申诉", new CommonDialogBuilder.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        postHTTPData("xdpLogin/appealUserDisabled", params, JSONObject.class, true, true, new RequestManager.DataCallback() {
                                            @Override
                                            public void onData(Object data) {
                                                // The result dialog appears only when the response
                                                // parses and is_success is 1; otherwise the tap has
                                                // no visible outcome here.
                                                AppealUserDisabledModel model = JsonConverter.Holder.INSTANCE.fromJson(data.toString(), AppealUserDisabledModel.class);
                                                if (model != null && model.isSuccess()) {
                                                    CommonDialogBuilder resultDialog = new CommonDialogBuilder();
                                                    resultDialog.context = LoginBaseActivity.this;
                                                    resultDialog.message = model.getText();
                                                    resultDialog.setConfirm("知道了", new CommonDialogBuilder.ConfirmListener() {
                                                                @Override
                                                                public void onConfirm() {
                                                                }
                                                            })
                                                            .show();
                                                }
                                            }
                                        });
                                    }
                                })
                                .show();
                    }
                }
                break;
                // Both types fall through to the same notice dialog.
                case LoginFailedModel.TYPE_DISABLED_DEVICE:
                case LoginFailedModel.TYPE_APPEAL_SUCCESS: {
                    CommonDialogBuilder noticeDialog = new CommonDialogBuilder();
                    noticeDialog.context = this;
                    noticeDialog.message = model.getMessage();
                    noticeDialog.setConfirm("知道了", new CommonDialogBuilder.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                }
                            })
                            .show();
                }
                break;
                default: {
                    ErrorToaster.INSTANCE.show(model.getMessage());
                }
            }
        }
    }
}
