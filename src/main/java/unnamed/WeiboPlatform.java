/*
 * Weibo share and sign-in built on ShareHandler. share() starts sign-in by configuring an
 * SsoLoginHandler, trying to bind the Weibo client's SSO service and otherwise falling back to web
 * authorization. onActivityResult validates the returned intent and forwards the outcome to
 * AuthListener. On success AuthListener stores the uid, token and expiry, fetches the user profile
 * and reports it to eventListener, and failures end in notifyDismiss. Content sharing launches
 * WeiboShareActivity, whose result returns under request code 104 and is sent to analytics.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelio.share.api.shareKit.analyticService.IModuleShareAnalyticService;
import com.ralrelio.share.shareKit.WeiboShareActivity;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.ralrelio.zztcp.ZLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WeiboPlatform extends ShareHandler {

    // 微博授权回调：授权成功后拉取用户信息
    final class AuthListener implements AuthCallback {

        private AuthListener() {
        }

        @Override
        public final void onComplete(Bundle values) {
            AccessToken accessToken = AccessToken.fromBundle(values);
            // The session must be valid before anything is stored; an invalid one is logged and
            // dismissed like any other failure.
            if (accessToken.isSessionValid()) {

                Context context = contextRef.get();
                // The token is persisted only while the context is still alive, but the profile
                // request below runs either way.
                if (context != null && accessToken != null) {
                    PreferenceUtils.put(context, "WeiboUid", (Object) accessToken
                            .uid);
                    PreferenceUtils.put(context, "WeiboAccessToken",
                            (Object) accessToken.token);
                    PreferenceUtils.put(context, "WeiboExpiresIn",
                            Long.valueOf(accessToken.expiresTime));
                }

                HashMap<String, String> param = new HashMap<>();
                // The profile request needs both the token and the uid.
                param.put("access_token", accessToken.token);
                param.put("uid", accessToken.uid);

                SimpleHttpClient client = new SimpleHttpClient();
                BaseHttpClient.Callback2 callback = new BaseHttpClient.Callback2() {
                    @Override
                    public final void onResponse(Object response,
                                                 BaseHttpClient.RequestError error) {
                        // A network error ends the flow with notifyDismiss, and nothing is sent to
                        // eventListener.
                        if (error != null) {
                            ZLog.logE("WeiBoLogin",
                                    "Auth error : network error");
                            error.printStackTrace();
                            int reason = ShareTypes.NETWORK_ERROR;
                            notifyDismiss();
                        } else {
                            JSONObject data = (JSONObject) response;
                            // Profile fields are mapped to the app's keys: screen_name to
                            // nickname, avatar_large to avatar, location to address, and gender
                            // through parseGender. optString gives an empty string for a missing
                            // field.
                            String uid = data.optString("idstr");
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            map.put("nickname",
                                    data.optString("screen_name"));
                            map.put("avatar",
                                    data.optString("avatar_large"));
                            map.put("address", data.optString("location"));
                            map.put("gender", parseGender(data.opt("gender")));
                            eventListener.onEvent(LoginPlatform.WEIBO,
                                    uid, map);
                        }
                    }
                };

                client.callback = callback;

                client.get("https://api.weibo.com/2/users/show.json", param,
                        JSONObject.class);
            } else {
                ZLog.logE("WeiBoLogin",
                        "Auth error : accessToken session is invalid");
                int reason = ShareTypes.FAILED;
                notifyDismiss();
            }
        }

        @Override
        public final void onCancel() {
            // Both cancel and SDK errors are handled like a failed sign-in: they are logged and
            // dismissed.
            ZLog.logE("WeiBoLogin",
                    "Auth error : cancel");
            int reason = ShareTypes.FAILED;
            notifyDismiss();
        }

        @Override
        public final void onError(WeiboSdkError e) {
            ZLog.logE("WeiBoLogin",
                    "Auth WeiboException : " + e.getMessage());
            int reason = ShareTypes.FAILED;
            notifyDismiss();
        }
    }

    /**
     * Shared by every instance and created once by the first constructor; onActivityDestroy of the
     * last live instance sets it back to null, so the next instance registers it again.
     */
    public static IWeiboShareAPI weiboSdk = null;
    /**
     * Counts instances that have not yet run onActivityDestroy. The count decides when weiboSdk is
     * released.
     */
    private static int liveInstances = 0;
    /**
     * Makes sure one instance decrements liveInstances only once, however often onActivityDestroy
     * is called.
     */
    private boolean destroyed = false;
    /**
     * Created by share(). onActivityResult ignores sign-in results while it is null.
     */
    private SsoLoginHandler ssoHandler = null;

    public WeiboPlatform(Context ctx) {
        super(ctx);
        // Every instance is counted, but only the first one after a reset creates and registers
        // the SDK object.
        liveInstances++;
        if (weiboSdk == null) {
            weiboSdk = WeiboShareSDK.createWeiboAPI(ctx, "YOUR_WEIBO_APP_KEY");
            weiboSdk.registerApp();
        }
    }

    @Override
    public final void share() {
        // Stays false unless the client info passes isLegal and bindService succeeds.
        boolean bound = false;
        AuthConfig authConfig = new AuthConfig(contextRef.get(), "YOUR_WEIBO_APP_KEY",
                "https://api.weibo.com/oauth2/default.html",
                "email,follow_app_official_microblog,invitation_write");
        // Replaces any earlier handler, so later results are matched against this handler's
        // request code and listener.
        ssoHandler = new SsoLoginHandler(activityRef.get(), authConfig);
        SsoLoginHandler handler = ssoHandler;
        AuthListener listener = new AuthListener();
        SsoLoginHandler.AuthMode mode = SsoLoginHandler.AuthMode.ALL;
        // onActivityResult compares incoming request codes against this value to recognise the SSO
        // result.
        handler.requestCode = 32973;
        handler.authListener = listener;
        boolean ssoOnly = mode == SsoLoginHandler.AuthMode.SsoOnly;
        if (mode == SsoLoginHandler.AuthMode.WebOnly) {
            handler.webAuthHandler.authorize(listener);
        } else {
            // 优先绑定微博客户端的 SSO 服务，失败时按模式回退到网页授权
            Context applicationContext = handler.activity.getApplicationContext();
            // Binding is tried only for a client that passes isLegal, and the intent is restricted
            // to that client's package.
            if (handler.clientInfo != null && handler.clientInfo.isLegal()) {
                String packageName = handler.clientInfo.packageName;
                Intent intent = new Intent("com.sina.weibo.remotessoservice");
                intent.setPackage(packageName);
                bound = applicationContext.bindService(intent, handler.serviceConnection, 1);
            }
            if (!bound) {
                if (ssoOnly) {
                    if (handler.authListener != null) {
                        handler.authListener.onError(new WeiboSdkError("not install weibo client!!!!!"));
                    }
                } else {
                    // With mode ALL, a failed bind falls back to web authorization.
                    handler.webAuthHandler.authorize(handler.authListener);
                }
            }
        }
        // Started once authorization has begun, whichever path was taken.
        AppIdTask.getInstance(handler.activity, handler.authConfig.appKey).start();
    }

    @Override
    public final void onShareStart() {
        // Removes all three stored token values before a new sign-in begins.
        Context context = contextRef.get();
        if (context != null) {
            PreferenceUtils.remove(context, "WeiboUid");
            PreferenceUtils.remove(context, "WeiboAccessToken");
            PreferenceUtils.remove(context, "WeiboExpiresIn");
        }
    }

    /**
     * The token that the last sign-in stored (see AuthListener.onComplete).
     */
    public final Oauth2AccessToken getToken() {
        Context context = contextRef.get();
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setUid(PreferenceUtils.get(context, "WeiboUid", ""));
        token.setToken(PreferenceUtils.get(context, "WeiboAccessToken", ""));
        token.setExpiresTime(PreferenceUtils.get(context, "WeiboExpiresIn", 0L));
        return token;
    }

    public final boolean isAuthorized() {
        return getToken().isSessionValid();
    }

    @Override
    public final boolean isInstalled() {
        // Requires both an installed client and one that supports the share API.
        return weiboSdk.isWeiboAppInstalled() && weiboSdk.isWeiboAppSupportAPI();
    }

    @Override
    public final void onShareParamsReady(String title, String text, String link, int resId, String url, ShareType shareType, Bitmap bitmap) {
        // The base class sees the parameters first; only ShareType.WEIBO continues past this
        // point.
        super.onShareParamsReady(title, text, link, resId, url, shareType, bitmap);

        if(shareType != ShareType.WEIBO){
            return ;
        }

        // An installed client without share API support gets a toast and the share stops.
        if(!weiboSdk.isWeiboAppSupportAPI())
        {
            contextRef.get();
            ToastUtils.INSTANCE.show("该版本的微博客户端不支持分享哦~");
            return;
        }

        Intent int2 = new Intent(activityRef.get(), WeiboShareActivity.class);

        // An empty title, text or link is replaced with a fixed default before being passed as an
        // extra.
        title = !TextUtils.isEmpty(title) ? title : "小肚皮";
        text = !TextUtils.isEmpty(text) ? text : "00后社交养成";
        link = !TextUtils.isEmpty(link) ? link : "我们00后的小世界，想知道就快进来吧~";

        int2.putExtra("title",title);
        int2.putExtra("description",text);
        int2.putExtra("defaultText",link);

        int2.putExtra("resId",resId);
        int2.putExtra("url",url);

        // The bitmap travels as JPEG bytes under "image" only when one was given.
        if (bitmap != null) {
            int2.putExtra("image", BitmapUtils.toBytes(bitmap, Bitmap.CompressFormat.JPEG));
        }

        activityRef.get().startActivity(int2);
    }

    @Override
    public final void onActivityDestroy() {
        if (!destroyed) {
            destroyed = true;
            // Checking <= 0 and resetting to 0 keeps the count from going negative.
            if (--liveInstances <= 0) {
                liveInstances = 0;
                weiboSdk = null;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                       Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 carries the share result. resultCode 0 is treated as success, 1 as
        // cancel and 2 as failure, and each is tracked as share_weibo_result. Any other code sends
        // an empty map.
        if(requestCode == 104)
        {
            // onShareFinished receives true only for resultCode 0.
            onShareFinished(resultCode == 0);
            Map<String, String> infos = new HashMap<>();
            if(resultCode == 0) {
                infos.put("result","1");
            }
            else if(resultCode == 1) {
                infos.put("result","0");
                infos.put("str","share cancel");
            }
            else if(resultCode == 2) {
                infos.put("result","0");
                infos.put("str","share failed");
            }
            IModuleShareAnalyticService svc = (IModuleShareAnalyticService) ARouter.getInstance()
                    .build("/moduleShare/AnalyticService").navigation();

            svc.trackEventWithParams("share_weibo_result",infos);
        }
        else if (ssoHandler != null) {
            SsoLoginHandler handler = ssoHandler;
            SdkLog.d("Weibo_SSO_login", "requestCode: " + requestCode + ", resultCode: " + resultCode + ", data: " + data);
            if (requestCode == handler.requestCode) {
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    Activity activity = handler.activity;
                    WeiboClientFinder.ClientInfo clientInfo = handler.clientInfo;
                    boolean trusted = true;
                    // 新版客户端需校验回传的包名与事务标识
                    if ((clientInfo == null || clientInfo.supportApi > 10352) && clientInfo != null) {
                        String appPackage;
                        if (data != null) {
                            appPackage = data.getStringExtra("_weibo_appPackage");
                        } else {
                            appPackage = null;
                        }
                        // A missing package, a missing transaction extra or a package that fails
                        // PackageVerifier marks the result untrusted. It is then dropped with no
                        // listener call.
                        if (appPackage == null || data.getStringExtra("_weibo_transaction") == null
                                || !PackageVerifier.isValidPackage(activity, appPackage)) {
                            trusted = false;
                        }
                    }
                    if (trusted) {
                        // error falls back to error_type. access_denied and
                        // OAuthAccessDeniedException count as a user cancel. Any other error gets
                        // its description appended, so error "x" with description "y" is reported
                        // as "x:y".
                        String error = data.getStringExtra("error");
                        if (error == null) {
                            error = data.getStringExtra("error_type");
                        }
                        if (error != null) {
                            if (!error.equals("access_denied")
                                    && !error.equals("OAuthAccessDeniedException")) {
                                String description = data.getStringExtra("error_description");
                                if (description != null) {
                                    error = error + ":" + description;
                                }
                                SdkLog.d("Weibo_SSO_login", "Login failed: " + error);
                                handler.authListener.onError(new WeiboLoginError(error, resultCode, description));
                            } else {
                                SdkLog.d("Weibo_SSO_login", "Login canceled by user.");
                                handler.authListener.onCancel();
                            }
                        } else {
                            // With no error, a valid token in the extras completes sign-in;
                            // otherwise sign-in is retried through web authorization.
                            Bundle extras = data.getExtras();
                            AccessToken accessToken = AccessToken.fromBundle(extras);
                            if (accessToken != null && accessToken.isSessionValid()) {
                                SdkLog.d("Weibo_SSO_login", "Login Success! " + accessToken.toString());
                                handler.authListener.onComplete(extras);
                            } else {
                                SdkLog.d("Weibo_SSO_login", "Failed to receive access token by SSO");
                                handler.webAuthHandler.authorize(handler.authListener);
                            }
                        }
                    }
                } else if (resultCode == 0) {
                    // For a cancelled result, extras mean the client reported an error, while a
                    // null intent means the user backed out.
                    if (data != null) {
                        SdkLog.d("Weibo_SSO_login", "Login failed: " + data.getStringExtra("error"));
                        handler.authListener.onError(new WeiboLoginError(data.getStringExtra("error"),
                                data.getIntExtra("error_code", -1), data.getStringExtra("failing_url")));
                    } else {
                        SdkLog.d("Weibo_SSO_login", "Login canceled by user.");
                        handler.authListener.onCancel();
                    }
                }
            } else if (requestCode == 40000) {
                // Only a valid token produces a callback here, and there is no web fallback.
                if (resultCode == -1) {
                    Bundle extras = data.getExtras();
                    AccessToken accessToken = AccessToken.fromBundle(extras);
                    if (accessToken != null && accessToken.isSessionValid()) {
                        SdkLog.d("Weibo_SSO_login", "Login Success! " + accessToken.toString());
                        handler.authListener.onComplete(extras);
                    }
                } else if (resultCode == 0) {
                    if (data != null) {
                        SdkLog.d("Weibo_SSO_login", "Login failed: " + data.getStringExtra("error"));
                        String error = data.getStringExtra("error");
                        // onError is sent only if error or error_type is present; otherwise this
                        // branch makes no callback.
                        if ((error == null ? data.getStringExtra("error_type") : error) != null) {
                            handler.authListener.onError(new WeiboLoginError(data.getStringExtra("error"),
                                    data.getIntExtra("error_code", -1), data.getStringExtra("error_description")));
                        }
                    } else {
                        SdkLog.d("Weibo_SSO_login", "Login canceled by user.");
                        handler.authListener.onCancel();
                    }
                }
            }
        }
    }
}
