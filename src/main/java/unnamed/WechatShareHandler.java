/*
 * Sends WeChat login requests and WeChat chat or timeline shares, then reads the result to tell
 * which of the two it answers. share() starts a login and sets loginPending. onShareParamsReady
 * builds an image or web page message, clears the flag and sends the message. onActivityResult
 * passes the answer either to onShareFinished or, with the login code, to eventListener. The flag
 * is the only state that links a request to its answer, so only one request at a time can be told
 * apart.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * WeChat login and sharing through the WeChat SDK. WeChat answers in wxapi.WXEntryActivity, which
 * broadcasts "ShareResult" (resultCode = the WeChat error code, "code" for a login) and the share
 * service hands it to onActivityResult here.
 */
public final class WechatShareHandler extends ShareHandler {
    /**
     * Used both to create and to register the API, and returned by getAppId.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private final IWXAPI wxApi;
    /**
     * Set from share()'s login request until its answer; while it is set, onActivityResult reads
     * an answer as a login.
     */
    private boolean loginPending;

    public WechatShareHandler(Context context) {
        super(context);
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, false);
        wxApi.registerApp(APP_ID);
    }

    public static String getAppId() {
        return APP_ID;
    }

    @Override
    public boolean isInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Asks WeChat for a login code.
     */
    @Override
    public void share() {
        // Without WeChat installed, the unavailable callback and dismiss both run and no request
        // is sent.
        if (!isInstalled()) {
            onShareUnavailable(LoginPlatform.WECHAT);
            notifyDismiss();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "xiaodupi_login";
        // Set before sendReq, because the answer comes back later through onActivityResult and
        // must be read as a login.
        loginPending = true;
        wxApi.sendReq(req);
    }

    @Override
    public void onShareStart() {
        // Starting a share clears any pending login, so the next result counts as a share.
        loginPending = false;
    }

    @Override
    public void onShareParamsReady(String title, String content, String description, int iconId, String url, ShareType type, Bitmap bitmap) {
        super.onShareParamsReady(title, content, description, iconId, url, type, bitmap);
        // The base handler always receives the parameters; only the two WeChat types build a
        // message here.
        if (type != ShareType.WECHAT && type != ShareType.WECHAT_GROUP) {
            return;
        }
        WXMediaMessage message;
        if (bitmap != null) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
            // The thumbnail is 150 wide and keeps the bitmap's proportions, so a 600x400 image
            // gives 150x100. Math.max(1, …) keeps a zero width from dividing by zero.
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            message = new WXMediaMessage(webpage);
            Context context = contextRef.get();
            // With no live context or an iconId of 0, the link is sent with no thumbnail.
            Bitmap icon = context != null && iconId != 0 ? BitmapFactory.decodeResource(context.getResources(), iconId) : null;
            if (icon != null) {
                message.setThumbImage(icon);
            }
        }
        message.title = title;
        message.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp makes each transaction string differ from the one before.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // WECHAT_GROUP goes to the timeline scene and WECHAT goes to a chat session.
        req.scene = type == ShareType.WECHAT_GROUP ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        loginPending = false;
        wxApi.sendReq(req);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String code = data != null ? data.getStringExtra("code") : null;
        // With no login pending the answer is a share, and a resultCode of 0 counts as success.
        if (!loginPending) {
            onShareFinished(resultCode == 0);
        } else if (resultCode == 0 && code != null && eventListener != null) {
            loginPending = false;
            HashMap<String, Object> params = new HashMap<>();
            params.put("code", code);
            eventListener.onEvent(LoginPlatform.WECHAT, code, params);
        } else {
            // Any other login answer, including one with no listener set, clears the flag and
            // dismisses.
            loginPending = false;
            notifyDismiss();
        }
    }

    @Override
    public void onActivityDestroy() {
    }
}
