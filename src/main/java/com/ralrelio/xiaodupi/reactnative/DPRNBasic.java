/*
 * React Native module that gives scripts access to app state and actions. Query methods answer
 * through a Promise: the API base URL, the common request parameters, the session cookie and the
 * user id. Action methods show a toast, close the front activity, or open the share panel. In the
 * share panel, the photo and chat choices start in-app screens through a listener added to the
 * shared ShareManager.
 */
package com.ralrelio.xiaodupi.reactnative;

import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.ralrelio.xiaodupi.controller.main.chat.ConversationShareActivity;
import com.ralrelio.xiaodupi.controller.main.photo.PhotoPublishActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ApiClient;
import unnamed.CookieSync;
import unnamed.R;
import unnamed.ShareListener;
import unnamed.ShareManager;
import unnamed.ShareType;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 程序和RN交互基础类
 */
public class DPRNBasic extends ReactContextBaseJavaModule {

    public DPRNBasic(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    /**
     * Scripts reach these methods under this name, so changing it breaks every JavaScript call to
     * the module.
     */
    @Override
    public String getName() {
        return "DPRNBasicUtils";
    }

    /**
     * 获取服务器地址
     */
    @ReactMethod
    public void getBaseUrl(Promise promise) {
        // Only IllegalViewOperationException becomes a rejection; any other exception is not
        // routed to the promise.
        try {
            promise.resolve(ApiClient.baseUrl);
        } catch (IllegalViewOperationException e) {
            promise.reject(e.getMessage());
        }
    }

    /**
     * 用户请求基础参数
     */
    @ReactMethod
    public void getDataClientInfo(Promise promise) {
        try {
            // addCommonParams fills this map in place, and getWritableMapParams then copies a
            // fixed subset of it for JavaScript.
            TreeMap<String, Object> commonParams = new TreeMap<>();
            ApiClient.addCommonParams(commonParams);
            WritableMap params = getWritableMapParams(commonParams);
            promise.resolve(params);
        } catch (IllegalViewOperationException e) {
            promise.reject(e.getMessage());
        }
    }

    /**
     * 获取客户端 cookie
     */
    @ReactMethod
    public void getCookie(Promise promise) {
        try {
            promise.resolve(CookieSync.getSessionCookie(getReactApplicationContext()));
        } catch (IllegalViewOperationException e) {
            promise.reject(e.getMessage());
        }
    }

    /**
     * Copies a fixed list of keys, and a missing key becomes a null entry. Only timestamp goes
     * through String.valueOf, so it may be numeric; the other keys must hold strings or null
     * because of the casts.
     */
    private WritableMap getWritableMapParams(Map<String, Object> map) {
        WritableMap params = Arguments.createMap();
        params.putString("system_type", (String) map.get("system_type"));
        params.putString("channel_type", (String) map.get("channel_type"));
        params.putString("version", (String) map.get("version"));
        params.putString("device_name", (String) map.get("device_name"));
        params.putString("app_version", (String) map.get("app_version"));
        params.putString("device_id", (String) map.get("device_id"));
        params.putString("timestamp", String.valueOf(map.get("timestamp")));
        // This entry comes from ApiClient rather than from the common parameter map.
        params.putString("APIKey", ApiClient.secretKey);
        return params;
    }

    @ReactMethod
    public void getUserId(Promise promise) {
        try {
            UserManager userManager = UserManager.INSTANCE;
            promise.resolve(userManager.getUserId(getReactApplicationContext()));
        } catch (IllegalViewOperationException e) {
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    public void toast(String message) {
        ToastUtils.INSTANCE.show(message);
    }

    @ReactMethod
    public void backToXdp() {
        // Finishes whichever activity is currently in front, which is the React Native host only
        // while it is on top.
        getReactApplicationContext().getCurrentActivity().finish();
    }

    @ReactMethod
    public void share(ReadableMap shareData) {
        // Expects the concrete ReadableNativeMap so the whole map can be turned into plain Java
        // values with toHashMap.
        ReadableNativeMap map = (ReadableNativeMap) shareData;
        Map<String, Object> data = map.toHashMap();
        final String url = (String) data.get("url");
        final String nativeShareUrl = (String) data.get("native_share_url");
        final String shareImage = (String) data.get("share_image");
        final String title = (String) data.get("title");
        final String shareImageName = (String) data.get("share_image_name");
        List<String> share_types = (List<String>) data.get("share_type");

        // A missing share_type enables every channel. Otherwise only exact names are added, always
        // in the fixed order QQ, QQ zone, WeChat, WeChat group, Weibo, photo, chat. For example,
        // ["weibo","qq"] gives QQ then WEIBO.
        List<ShareType> shareTypes = new ArrayList<>();
        if (share_types == null || share_types.contains("qq")) {
            shareTypes.add(ShareType.QQ);
        }
        if (share_types == null || share_types.contains("qqZone")) {
            shareTypes.add(ShareType.QQ_ZONE);
        }
        if (share_types == null || share_types.contains("weixin")) {
            shareTypes.add(ShareType.WECHAT);
        }
        if (share_types == null || share_types.contains("weixinGroup")) {
            shareTypes.add(ShareType.WECHAT_GROUP);
        }
        if (share_types == null || share_types.contains("weibo")) {
            shareTypes.add(ShareType.WEIBO);
        }
        if (share_types == null || share_types.contains("photo")) {
            shareTypes.add(ShareType.PHOTO);
        }
        if (share_types == null || share_types.contains("chat")) {
            shareTypes.add(ShareType.CHAT);
        }

        // The listener acts only on PHOTO and CHAT, opening in-app screens; other types get no
        // action here.
        ShareManager.getInstance().addListener(new ShareListener() {
            @Override
            public void onShareTypeClicked(ShareType type) {
                if (type == ShareType.PHOTO) {
                    // FLAG_ACTIVITY_NEW_TASK is required because the start uses the application
                    // context, not an activity. The URL extra prefers native_share_url and falls
                    // back to url.
                    Intent intent = new Intent(getReactApplicationContext(), PhotoPublishActivity.class);
                    intent.putExtra("ExtraShareTitleType", title);
                    intent.putExtra("ExtraTShareURLType", TextUtils.isEmpty(nativeShareUrl) ? url : nativeShareUrl);
                    intent.putExtra("ExtraTShareImgType", shareImage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getReactApplicationContext().startActivity(intent);
                } else if (type == ShareType.CHAT) {
                    Intent intent = new Intent(getReactApplicationContext(), ConversationShareActivity.class);
                    intent.putExtra("ExtraShareTitleType", title);
                    intent.putExtra("ExtraTShareURLType", TextUtils.isEmpty(nativeShareUrl) ? url : nativeShareUrl);
                    intent.putExtra("ExtraTShareImgType", shareImage);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getReactApplicationContext().startActivity(intent);
                }
            }

            @Override
            public void onShareEnd(ShareType type) {

            }
        });

        // getIdentifier returns 0 when no drawable has the given name, and 0 makes the call below
        // use R.drawable.icon_rect.
        int imageResId = 0;

        if (!TextUtils.isEmpty(shareImageName)) {
            imageResId = getReactApplicationContext().getResources().getIdentifier(shareImageName, "drawable", getReactApplicationContext().getPackageName());
        }

        // Passes a fixed description and an empty string. An empty url is replaced by a built-in
        // download page address.
        ShareManager.getInstance().share(getReactApplicationContext().getCurrentActivity(), title, "我们00后的小世界，想知道就快进来吧~", "", imageResId == 0 ? R.drawable.icon_rect : imageResId, TextUtils.isEmpty(url) ? "http://a.app.qq.com/o/simple.jsp?pkgname=com.ralrelio.xiaodupi" : url, shareTypes);
    }
}
