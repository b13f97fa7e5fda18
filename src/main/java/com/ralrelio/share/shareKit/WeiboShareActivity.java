/*
 * Shares a web page, image and text to Weibo from intent extras and reports the result by
 * broadcast. A fresh start reads the "url" extra; a URL longer than 245 characters is first
 * shortened through Weibo's short-URL API, and shareContent runs only when that call succeeds.
 * shareContent builds a multi-message and sends it through a static SDK object held in
 * WeiboPlatform, creating and registering it on first use. Responses come back through
 * onNewIntent, onResume or, after recreation, onCreate; each hands the intent to the SDK, which
 * calls onResponse to broadcast the result and finish.
 */
package com.ralrelio.share.shareKit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseHttpClient;
import com.sina.weibo.sdk.utils.Utility;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import unnamed.R;
import unnamed.SimpleHttpClient;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import unnamed.WeiboPlatform;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;

public class WeiboShareActivity extends Activity implements IWeiboHandler.Response{
    /**
     * Skips the response check on the first resume, which follows the send in onCreate.
     */
    private boolean firstResume = true;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A saved state means the activity was recreated after the share was sent, so the response
        // is handled instead of sending again.
        if (savedInstanceState != null){
            WeiboPlatform.weiboSdk.handleWeiboResponse(getIntent(),this);
        }else {
            String urlStr = getIntent().getStringExtra("url");
            // Only lengths above 245 are shortened; a URL of exactly 245 characters, or a null
            // one, goes straight to shareContent.
            if (urlStr != null && urlStr.length() > 245) {
                SimpleHttpClient client = new SimpleHttpClient();
                Map<String,Object> map = new HashMap<>();
                map.put("source", "YOUR_WEIBO_APP_KEY");
                map.put("url_long",urlStr);
                client.callback = new BaseHttpClient.Callback2() {
                    @Override
                    public void onResponse(Object response, BaseHttpClient.RequestError error) {
                        // On a request error nothing is shared and no result is broadcast from
                        // here.
                        if (error == null){
                            // optJSONArray returns null when "urls" is missing; the length call
                            // then throws and the catch below absorbs it, so nothing is shared.
                            JSONArray array = ((JSONObject)response).optJSONArray("urls");
                            try {
                                if (array.length() > 0 && array.get(0) instanceof JSONObject) {
                                    String shortUrlStr = ((JSONObject) array.get(0)).optString("url_short");
                                    shareContent(shortUrlStr);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                client.get("https://api.weibo.com/2/short_url/shorten.json",
                        map,
                        JSONObject.class);
            }else{
                shareContent(urlStr);
            }
        }
    }

    private void shareContent(String urlStr){
        // The thumbnail comes from the "resId" extra and falls back to R.drawable.icon when the
        // extra is absent.
        Bitmap logoImage = BitmapFactory.decodeResource(getResources(),getIntent().getIntExtra("resId",R.drawable.icon));
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        // The web page object is added only when a URL exists; a null URL leaves it out.
        if (urlStr != null){
            final WebpageObject webpageObj = new WebpageObject();
            webpageObj.identify = Utility.generateGUID();
            webpageObj.title = getIntent().getStringExtra("title");
            webpageObj.description = getIntent().getStringExtra("description");
            webpageObj.setThumbImage(logoImage);
            webpageObj.actionUrl = urlStr;
            multiMessage.mediaObject = webpageObj;
        }
        // An image is attached whenever the "image" byte array extra is present, alongside any web
        // page object.
        boolean isImageShare = getIntent().getByteArrayExtra("image") != null;
        if (isImageShare){
            final ImageObject imageObj = new ImageObject();
            imageObj.imageData = getIntent().getByteArrayExtra("image");
            imageObj.identify = Utility.generateGUID();
            imageObj.title = getIntent().getStringExtra("title");
            imageObj.description = getIntent().getStringExtra("description");
            imageObj.setThumbImage(logoImage);
            // actionUrl is null here when no URL was given.
            imageObj.actionUrl = urlStr;
            multiMessage.imageObject = imageObj;
        }
        String defaultText = getIntent().getStringExtra("defaultText");
        // Both null and empty default text leave out the text object.
        if (defaultText != null && !defaultText.equals("")) {
            final TextObject textObject = new TextObject();
            textObject.text = defaultText;
            textObject.identify = Utility.generateGUID();
            multiMessage.textObject = textObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = multiMessage;
        // The SDK object is static and shared, so it is created and registered once and reused by
        // later shares and by the response handlers.
        if (WeiboPlatform.weiboSdk == null) {
            WeiboPlatform.weiboSdk = WeiboShareSDK.createWeiboAPI(this,"YOUR_WEIBO_APP_KEY");
            WeiboPlatform.weiboSdk.registerApp();
        }
        WeiboPlatform.weiboSdk.sendRequest(this,request);
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Each new intent is passed to the SDK, which calls onResponse when it holds a Weibo
        // response.
        WeiboPlatform.weiboSdk.handleWeiboResponse(intent,this);
    }

    @Override
    protected void onResume(){
        super.onResume();
        if (!firstResume){
            // On a later resume, a false return from the SDK means the intent held no response, so
            // the activity closes without broadcasting.
            Boolean ret = WeiboPlatform.weiboSdk.handleWeiboResponse(getIntent(),this);
            if (!ret){
                finish();
            }
        }else{
            firstResume = false;
        }
    }

    @Override
    public final void onResponse(BaseResponse baseResponse){
        Intent intent = new Intent("ShareResult");
        // 104 marks a Weibo result for receivers of "ShareResult", and the SDK error code is
        // passed as the result code.
        intent.putExtra("requestCode",104);
        intent.putExtra("resultCode",baseResponse.errCode);
        sendBroadcast(intent);
        finish();
    }
}
