/*
 * Bridges native Android services to the Cocos2d-x JavaScript game. Static methods called from
 * script fetch data from ImClient, the friend list or HealthPointManager. They answer by building
 * a JavaScript call string that callCocos2dxJavascriptJavaMethod evaluates on the GL thread. A
 * reply goes either straight to a callback name the script supplied, with its argument escaped by
 * escapeJsString, or through sendMessage. sendMessage sends a URL-encoded payload to every
 * callbackKey that addMessageObserver linked to a sender name in the shared messageCenter map. The
 * enum instance only holds the connectivity receiver, which registerReceiver and
 * unregisterReceiver pair up.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.DPFriend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.JsonConverter;
import unnamed.HealthPointManager;
import unnamed.AppLogger;
import unnamed.ImCallbacks;

/**
 * The single INSTANCE only carries the receiver field; every bridge method is static and needs no
 * instance.
 */
public enum DPGameManager {
    INSTANCE;

    /**
     * Maps each observer's callbackKey to the sender name it listens for. A repeated key replaces
     * the earlier sender, while many keys may share one sender. It is a plain static HashMap with
     * no locking.
     */
    private static Map<String, String> messageCenter = new HashMap<>();
    /**
     * Null until registerReceiver first runs and again after unregisterReceiver; between those
     * calls the same receiver object is reused.
     */
    private ConnectionChangeReceiver changedReceiver;

    /**
     * Script evaluation has to happen on the Cocos2d-x GL thread, so the string is posted there
     * and the method returns before the JavaScript runs.
     */
    private static void callCocos2dxJavascriptJavaMethod(final String jsCallStr) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    /**
     * Prepares text for a single-quoted JavaScript literal in one pass: backslashes are doubled,
     * quotes and CR/LF become escapes, and U+2028/U+2029 are escaped because JavaScript treats
     * them as line terminators. For example, it's becomes it\'s. Double quotes pass through
     * because callers always wrap the result in single quotes.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case 0x2028: sb.append("\\u2028"); break;
                case 0x2029: sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 网络链接变化监听
     */

    public final void registerReceiver(Context context) {
        IntentFilter connectionFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // A second call unregisters the existing receiver before registering it again, so it is
        // never registered twice.
        if (changedReceiver == null) {
            changedReceiver = new ConnectionChangeReceiver();
        } else {
            context.getApplicationContext().unregisterReceiver(changedReceiver);
        }
        // The application context is used here and in unregisterReceiver, so the registration is
        // not tied to the Activity passed in and both calls act on the same context.
        context.getApplicationContext().registerReceiver(changedReceiver, connectionFilter);
    }

    /**
     * Ends the registration made by registerReceiver, when the application ends.
     */
    public final void unregisterReceiver(Context context) {
        // A no-op when nothing is registered; clearing the field makes the next registerReceiver
        // create a fresh receiver.
        if (changedReceiver != null) {
            context.getApplicationContext().unregisterReceiver(changedReceiver);
            changedReceiver = null;
        }
    }

    /**
     * 数据请求
     */
    public static void getData(final String payloadType, final String paramJson, final String callbackMethod, final String key) {
        AppLogger.debug("DuPiKillNetWorkUtils getData payloadType " + payloadType + " paramJson " + paramJson + " callbackMethod " + callbackMethod + " key " + key);
        // Sends payloadType with the raw paramJson through ImClient. The answer reaches the script
        // function callbackMethod asynchronously, tagged with key so the script can match
        // concurrent requests.
        ImClient.InstanceHolder.instance.requestData(payloadType, paramJson, new ImCallbacks.TextResultCallback() {
            @Override
            public void onSuccess(String data) {
                AppLogger.debug("responseData object " + data);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // On success, the reply object is echoed back with callback_key added:
                    // {"code":0} with key k1 becomes {"code":0,"callback_key":"k1"}.
                    jsonObject.put("callback_key", key);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If the reply text is not a JSON object, parsing throws, jsonObject stays null
                // and the script callback is not invoked.
                if (jsonObject != null) {
                    callCocos2dxJavascriptJavaMethod(callbackMethod + "('" + escapeJsString(jsonObject.toString()) + "')");
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject();
                    // Failure replies carry the tag under key rather than callback_key, with
                    // errorCode as status, so script handlers can tell the two cases apart by
                    // field name.
                    jsonObject.put("key", key);
                    jsonObject.put("status", errorCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callCocos2dxJavascriptJavaMethod(callbackMethod + "('" + escapeJsString(jsonObject.toString()) + "')");
            }
        });
    }

    /**
     * 添加消息观察者
     */
    public static void addMessageObserver(final String observer) {
        AppLogger.debug("DPGameManager sendMessage observer " + observer);
        try {
            // observer is a JSON object in which sender names the message type and callbackKey
            // identifies the listener. Entries with an empty or absent callbackKey are dropped,
            // while an empty sender is still stored.
            JSONObject observerObject = new JSONObject(observer);
            String observerName = observerObject.optString("sender");
            String callbackKey = observerObject.optString("callbackKey");
            if (!TextUtils.isEmpty(callbackKey)) {
                messageCenter.put(callbackKey, observerName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除消息观察者
     */
    public static void removeMessageObserver(String observer) {
        AppLogger.debug("DPGameManager sendMessage observer " + observer);
        // Takes the bare callbackKey, not JSON, so it must equal the key given inside
        // addMessageObserver's object; an unknown key changes nothing.
        messageCenter.remove(observer);
    }

    /**
     * 发送消息
     */
    public static void sendMessage(String sender, String data) {
        AppLogger.debug("DPGameManager sendMessage messageType " + sender + " data " + data);
        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = null;
        // Empty or null data is delivered as {}. If data fails to parse, dataObject stays null,
        // and put with a null value leaves data out of the payload.
        if (TextUtils.isEmpty(data)) {
            dataObject = new JSONObject();
        } else {
            try {
                dataObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Every observer whose sender matches gets its own call. The one jsonObject is reused, so
        // each pass overwrites data and callbackKey before serializing.
        for (String observerKey : messageCenter.keySet()) {
            if (messageCenter.get(observerKey).equals(sender)) {
                try {
                    jsonObject.put("data", dataObject);
                    jsonObject.put("callbackKey", observerKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppLogger.debug("DPGameManager sendMessage callCocos2dxJavascriptJavaMethod jsonObject.toString() " + jsonObject.toString());
                String json = "";
                try {
                    // The payload is URL-encoded instead of JS-escaped, so the quoted argument
                    // holds only letters, digits and safe symbols: {"a":1} becomes
                    // %7B%22a%22%3A1%7D, and spaces become +.
                    json = URLEncoder.encode(jsonObject.toString(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // MessageCenter.receivedMessage is the one script entry point for all observer
                // messages.
                callCocos2dxJavascriptJavaMethod("MessageCenter.receivedMessage('" + json + "')");
            }
        }
    }

    /**
     * 获取好友列表
     */
    public static void getFriendListWithCount(int count, int offset) {
        AppLogger.debug("DPGameManager getFriendListWithCount count " + count + " offset " + offset);
        List<DPFriend> friendList = ImClient.InstanceHolder.instance.getFriendList();
        // Pages the friend list: offset is the first index and count the page size, clamped to the
        // list end. With 25 friends, offset 20 and count 10 give indices 20 to 24. An offset equal
        // to the size sends an empty list, and a larger offset sends nothing.
        if (friendList.size() >= offset) {
            List<DPFriend> myFriendList = friendList.subList(offset, offset + count > friendList.size() ? friendList.size() : offset + count);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                JsonConverter jsonConverter = JsonConverter.Holder.INSTANCE;
                // JsonConverter yields an array string, which is reparsed so it nests as a JSON
                // array rather than a quoted string.
                jsonObject.put("friend_list", new JSONArray(jsonConverter.toJson(myFriendList)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppLogger.debug("DPGameManager getFriendListWithCount jsonObject.toString() " + jsonObject.toString());
            // Delivered to observers registered for getFriendList, not to a direct callback.
            sendMessage("getFriendList", jsonObject.toString());
        }
    }

    /**
     * 同意或拒绝申请
     */
    public static void acceptSoulInfo(String applyId, boolean isAccept, ImCallbacks.TextResultCallback textResultCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apply_id", applyId);
            jsonObject.put("is_accept", isAccept);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's callback receives the raw result; nothing is forwarded to script here.
        ImClient.InstanceHolder.instance.requestData("game.AcceptSoulInfo", jsonObject.toString(), textResultCallback);
    }

    /**
     * 查找自己的好友
     */
    public static void searchUserFriend(String keyword) {
        // The search is capped at 50 results, which are broadcast to searchFriend observers.
        List<DPFriend> dpFriendList = ImClient.InstanceHolder.instance.searchFriends(keyword, 50);
        JsonConverter jsonConverter = JsonConverter.Holder.INSTANCE;
        JSONArray friendList = null;
        JSONObject jsonObject = null;
        try {
            friendList = new JSONArray(jsonConverter.toJson(dpFriendList));
            jsonObject = new JSONObject();
            jsonObject.put("friend_list", friendList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.debug("DPGameManager searchUserFriend jsonArray " + friendList);
        if (friendList != null) {
            sendMessage("searchFriend", jsonObject.toString());
        }
    }

    /**
     * 根据ID查找好友
     */
    public static void getUserInfoById(String phoneOrId) {
        DPFriend dpFriend = ImClient.InstanceHolder.instance.getFriend(phoneOrId);
        JsonConverter jsonConverter = JsonConverter.Holder.INSTANCE;
        String friendJson = jsonConverter.toJson(dpFriend);
        AppLogger.debug("DPGameManager getUserInfoById json " + friendJson);
        // The single friend is sent as a bare JSON object, not wrapped in friend_list like the
        // other lookups.
        sendMessage("searchFriendByUid", friendJson);
    }

    /**
     * 根据用户ID获取用户信息
     */
    public static void getUserInfosByUids(String userIdString, String callback, String key) {
        AppLogger.debug("DPGameManager getUserInfosByUids userIdString " + userIdString + " callback " + callback + " methodKey " + key);
        // Ids arrive comma-separated, and the set drops duplicates, so "1,2,1" asks for ids 1 and
        // 2. Spaces are kept, so "1, 2" yields " 2".
        String[] userIds = userIdString.split(",");
        Set<String> userIdSet = new HashSet<>();
        Collections.addAll(userIdSet, userIds);
        List <DPFriend> DPFriendList = ImClient.InstanceHolder.instance.getFriendsByIds(userIdSet);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            JsonConverter jsonConverter = JsonConverter.Holder.INSTANCE;
            jsonObject.put("friend_list", new JSONArray(jsonConverter.toJson(DPFriendList)));
            jsonObject.put("callback_key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogger.debug("DPGameManager getUserInfosByUids jsonObject.toString() " + jsonObject.toString());
        // Answered directly to the supplied callback with callback_key, like getData's success
        // path, bypassing messageCenter.
        callCocos2dxJavascriptJavaMethod(callback + "('" + escapeJsString(jsonObject.toString()) + "')");
    }

    /**
     * 返回网络连接状态
     */
    public static void notifyNetworkChange(int status) {
        AppLogger.debug("DPGameManager notifyNetworkChange status " + status);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The status value is passed through unchanged under sender networkDisconnect.
        sendMessage("networkDisconnect", jsonObject.toString());
    }

    /**
     * 获取当前的hp值
     *
     * @return 当前的hp值
     */
    public static String getCurrentHP() {
        // The HP is returned as text for the script bridge.
        return String.valueOf(HealthPointManager.getInstance().getCurrentHp());
    }

    /**
     * 增加当前的hp值
     */
    public static void updateCurrentHP(String updateHp) {
        // updateHp is a decimal string added to the current HP, not assigned: "-5" subtracts 5,
        // and a non-numeric string throws NumberFormatException to the caller.
        int hp = Integer.valueOf(updateHp);
        HealthPointManager.getInstance().addHp(hp);
    }

    public static boolean isDebug() {
        // Always reports false.
        return false;
    }

}
