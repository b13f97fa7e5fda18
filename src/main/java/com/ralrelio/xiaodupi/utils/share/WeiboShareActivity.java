/*
 * Shares a web page, image and text to Weibo, reading all content from intent extras, and reports
 * the outcome by broadcast. On a fresh start it shares right away, but first sends URLs longer
 * than 245 characters to Weibo's short_url API and shares the shortened link it returns. When
 * restored from saved state it only processes the returned response. Responses arrive through
 * onNewIntent or later onResume calls and reach onShareResult, which broadcasts "ShareResult" with
 * request code 104 and the SDK error code and then closes. The API client is static state in
 * ShareHelper, created and registered on first use in shareToWeibo.
 */
package com.ralrelio.xiaodupi.utils.share;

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

import unnamed.BaseRequest;
import unnamed.HttpRequest;
import unnamed.ShareHelper;
import unnamed.WeiboApiFactory;
import unnamed.WeiboHandler;
import unnamed.WeiboMessage;
import unnamed.WeiboRequest;
import unnamed.WeiboResponse;
import unnamed.WeiboUtils;

public class WeiboShareActivity extends Activity implements WeiboHandler.Response {

    /**
     * The first onResume comes right after onCreate has sent the request, so only later resumes
     * are treated as a return from the Weibo client.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the request is not sent again, and the intent is only checked for a
        // response.
        if (savedInstanceState != null) {
            ShareHelper.weiboApi.handleResponse(getIntent(), this);
        } else {
            final String url = getIntent().getStringExtra("url");
            // Only links over 245 characters are shortened; shorter links and a null url go
            // straight to shareToWeibo.
            if (url != null && url.length() > 245) {
                //浏览器链接超长处理
                HttpRequest request = new HttpRequest();
                Map<String, String> params = new HashMap<>();
                params.put("source", "YOUR_WEIBO_APP_KEY");
                params.put("url_long", url);

                request.callback = new BaseRequest.Callback() {
                    @Override
                    public void onResponse(Object response, BaseRequest.RequestError error) {
                        // If the request fails, or the urls array is missing or empty, nothing is
                        // shared and the activity stays open.
                        if (error == null) {
                            JSONObject result = (JSONObject) response;
                            JSONArray urls = result.optJSONArray("urls");
                            try {
                                if (urls.length() > 0 && urls.get(0) instanceof JSONObject) {
                                    JSONObject tuple = (JSONObject) urls.get(0);
                                    String short_url = tuple.optString("url_short");
                                    shareToWeibo(short_url);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                request.send("https://api.weibo.com/2/short_url/shorten.json", params, JSONObject.class);
            } else {
                shareToWeibo(url);
            }
        }
    }

    private void shareToWeibo(String url) {
        // The thumbnail comes from the resId extra, falling back to a built-in drawable, and it is
        // used by both the web page and image objects.
        Bitmap thumb_bmp = BitmapFactory.decodeResource(getResources(), getIntent().getIntExtra("resId", 2130838231));

        // 初始化微博消息对象
        WeiboMessage weiboMessage = new WeiboMessage();

        // 初始化网页分享对象
        if (url != null) {
            // Without a url no web page object is attached, so the message carries only the image
            // and text that are present.
            WebpageObject shareObject = new WebpageObject();
            shareObject.c = WeiboUtils.generateGuid();
            shareObject.d = getIntent().getStringExtra("title");
            shareObject.e = getIntent().getStringExtra("description");
            shareObject.a(thumb_bmp);
            shareObject.a = url;

            weiboMessage.mediaObject = shareObject;
        }

        // 图片处理
        if (getIntent().getByteArrayExtra("image") != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.g = getIntent().getByteArrayExtra("image");
            imageObject.c = WeiboUtils.generateGuid();
            imageObject.d = getIntent().getStringExtra("title");
            imageObject.e = getIntent().getStringExtra("description");
            imageObject.a(thumb_bmp);
            imageObject.a = url;

            weiboMessage.imageObject = imageObject;
        }

        // 文本处理
        String text = getIntent().getStringExtra("defaultText");
        // Text is attached only when the defaultText extra is present and not empty.
        if (text != null && !text.equals("")) {
            TextObject textObject = new TextObject();
            textObject.g = text;
            textObject.c = WeiboUtils.generateGuid();
            weiboMessage.textObject = textObject;
        }

        WeiboRequest request = new WeiboRequest();
        // The current time in milliseconds serves as the transaction id, so requests sent at
        // different moments get different ids.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // The client is created and registered only once and then reused through ShareHelper.
        if (ShareHelper.weiboApi == null) {
            ShareHelper.weiboApi = WeiboApiFactory.createWeiboApi(this, "YOUR_WEIBO_APP_KEY");
            ShareHelper.weiboApi.registerApp();
        }
        ShareHelper.weiboApi.sendRequest(this, request);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 接收微博客户端返回的数据
        ShareHelper.weiboApi.handleResponse(intent, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On a later resume, if handleResponse reports that the intent is not a valid response,
        // the activity closes without broadcasting.
        if (!firstResume) {
            // 接收微博客户端返回的数据，失败时关闭页面
            boolean isIntentValid = ShareHelper.weiboApi.handleResponse(getIntent(), this);
            if(!isIntentValid){
                finish();
            }
        } else {
            firstResume = false;
        }
    }

    @Override
    public void onShareResult(WeiboResponse response) {
        Intent intent;

        // Listeners of the "ShareResult" action tell this share apart by request code 104 and read
        // success or failure from resultCode.
        intent = new Intent("ShareResult");
        intent.putExtra("requestCode", 104);
        intent.putExtra("resultCode", response.errCode);

        sendBroadcast(intent);
        finish();
    }
}
