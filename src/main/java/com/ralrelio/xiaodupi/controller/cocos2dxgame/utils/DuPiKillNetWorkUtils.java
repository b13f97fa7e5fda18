/*
 * Bridges data requests from Cocos JavaScript to native networking and answers them by evaluating
 * a JavaScript call on the GL thread. getData sends through ImClient and getHttpData posts through
 * ApiClient; each wraps the result in a JSON envelope with data or message, status and
 * callback_key, which echoes methodKey so the script can match the reply to its request. The
 * envelope is placed inside a single-quoted literal in callback('...'), so it is URL-encoded or
 * escaped with escapeJsString first, and callCocos2dxJavascriptJavaMethod runs the resulting
 * string.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame.utils;

import com.google.gson.reflect.TypeToken;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BaseHttpClient;
import unnamed.JsonConverter;
import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.AppLogger;

public class DuPiKillNetWorkUtils {

    /**
     * payloadType and paramJson are passed straight to the IM request; a success always reports
     * status 0.
     */
    public static void getData(String payloadType, String paramJson, final String callback, final String methodKey){

        AppLogger.info("DuPiKillNetWorkUtils getData payloadType " + payloadType + " paramJson " + paramJson
                + " callbackMethod " + callback + " key " + methodKey);

        ImClient.InstanceHolder.instance.requestData(payloadType, paramJson, new ImCallbacks.TextResultCallback() {
            @Override
            public void onSuccess(String responseData) {
                AppLogger.info("responseData object " + responseData);

                JSONObject dataMap = new JSONObject();
                try {
                    // For game.InitGame a missing or non-object battle_info is replaced by
                    // explicit JSON null, so the key is always present for the script.
                    if (TextUtils.equals(payloadType, "game.InitGame")) {
                        JSONObject object = new JSONObject(responseData);
                        JSONObject battleInfo = object.optJSONObject("battle_info");
                        if (battleInfo == null) {
                            object.put("battle_info", JSONObject.NULL);
                        }
                        dataMap.put("data", object);
                        dataMap.put("status", 0);
                        dataMap.put("callback_key", methodKey);
                    } else {
                        dataMap.put("data", new JSONObject(responseData));
                        dataMap.put("status", 0);
                        dataMap.put("callback_key", methodKey);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String jsonData = dataMap.toString();
                String encodedData = "";
                try {
                    // URL encoding turns quotes and backslashes into %xx so they cannot end the
                    // literal, e.g. {"status":0} becomes %7B%22status%22%3A0%7D, and the script
                    // has to decode it.
                    encodedData = URLEncoder.encode(jsonData, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                callCocos2dxJavascriptJavaMethod(callback + "('" + encodedData + "')");
            }

            @Override
            public void onFailed(int status, String message) {

                AppLogger.info("DuPiKillNetWorkUtils onFailed status " + status + " message " + message);
                JSONObject dataMap = null;

                try {
                    dataMap = new JSONObject();
                    dataMap.put("callback_key", methodKey);
                    dataMap.put("status", status);
                    dataMap.put("message", message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callCocos2dxJavascriptJavaMethod(callback + "('" + escapeJsString(dataMap.toString()) + "')");

            }
        });

    }

    /**
     * paramJson is read by Gson into a map of request parameters and posted to path; the reply
     * comes back through the Callback2 set below.
     */
    public static void getHttpData(String path, String paramJson, final String callback, final String methodKey) {

        AppLogger.info("DuPiKillNetWorkUtils getHttpData path " + path + " paramJson " + paramJson
                + " callback " + callback + " methodKey " + methodKey);

        Map<String, Object> paramMap = JsonConverter.Holder.INSTANCE.fromJson(paramJson, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        ApiClient apiClient = new ApiClient();
        apiClient.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                AppLogger.info("onResponse obj " + response + " error " + error);

                JSONObject dataMap = null;

                 try {
                     dataMap = new JSONObject();

                     // Status is 0 when no RequestError came back and 1 otherwise, with the
                     // response text parsed as the data object.
                     dataMap.put("data", new JSONObject(response.toString()));
                     dataMap.put("callback_key", methodKey);
                     dataMap.put("status", error == null ? 0 : 1);
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }

                if (dataMap != null) {
                    // Produces callback('...') with the escaped envelope as the single argument.
                    callCocos2dxJavascriptJavaMethod(callback + String.format("('%s')", "" + escapeJsString(dataMap.toString())));
                }
            }
        };

        apiClient.post(path, paramMap, null);
    }

    /**
     * Escapes exactly the characters that would end or break a single-quoted JavaScript literal:
     * backslash, single quote, CR, LF and U+2028/U+2029, which older JavaScript treats as line
     * breaks. For example it's becomes it\'s, while double quotes pass through unchanged.
     */
    private static String escapeJsString(String value) {
        // Sixteen extra characters of headroom cover a few escapes without regrowing.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Network callbacks may arrive on other threads, so evaluation is scheduled on the Cocos GL
     * thread where the JavaScript engine runs.
     */
    private static void callCocos2dxJavascriptJavaMethod(final String jsCallStr) {

        AppLogger.info(jsCallStr);

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });

    }
}
