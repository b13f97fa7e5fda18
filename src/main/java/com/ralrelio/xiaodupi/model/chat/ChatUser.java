/*
 * Sender details for chat: avatar URL, nickname and message type. They are built from a User,
 * plain strings, a JSON string or a JSON object, and written back to JSON under the keys
 * avatarUrl, userNick and messageType. The JSON-string constructor and toJson/toJsonString use the
 * same keys, so the output of one can feed the other.
 */
package com.ralrelio.xiaodupi.model.chat;

import android.content.Context;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.User;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUser extends IModel {

    /**
     * Starts empty; the User constructor and the two-string constructor keep this default.
     */
    public String messageType = "";
    public String avatarUrl;
    public String userNick;

    /**
     * Avatar and nickname start as empty strings rather than null.
     */
    public ChatUser() {
        avatarUrl = "";
        userNick = "";
    }

    public ChatUser(User user) {
        this.avatarUrl = user.avatarUrl;
        this.userNick = user.username;
    }

    public ChatUser(User user, String messageType) {
        this.avatarUrl = user.avatarUrl;
        this.userNick = user.username;
        this.messageType = messageType;
    }

    public ChatUser(String avatarUrl, String userNick) {
        this.avatarUrl = avatarUrl;
        this.userNick = userNick;
    }

    /**
     * If the text is not valid JSON, the exception is printed and the fields keep their defaults:
     * messageType is "" while avatarUrl and userNick stay null. For valid JSON, a missing key
     * becomes "" through optString.
     */
    public ChatUser(String content) {
        try {
            JSONObject content_json = new JSONObject(content);
            this.userNick = content_json.optString("userNick");
            this.avatarUrl = content_json.optString("avatarUrl");
            this.messageType = content_json.optString("messageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ChatUser(String avatarUrl, String userNick, String messageType) {
        this.avatarUrl = avatarUrl;
        this.userNick = userNick;
        this.messageType = messageType;
    }

    public ChatUser(Context context, JSONObject result) {

        // The superclass consumes the object first; the three fields are then read with optString,
        // so missing keys become "".
        super(context, result);
        avatarUrl = result.optString("avatarUrl");
        userNick = result.optString("userNick");
        messageType = result.optString("messageType");
    }


    /**
     * Returns a new object on each call; a put failure is only printed, so a partly filled object
     * can come back.
     */
    public JSONObject toJson() {
        JSONObject content_json = new JSONObject();
        try {
            content_json.put("avatarUrl", avatarUrl);
            content_json.put("userNick", userNick);
            content_json.put("messageType", messageType);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return content_json;
    }


    /**
     * Same keys and handling as toJson, but returns the serialized text.
     */
    public String toJsonString() {
        JSONObject content_json = new JSONObject();
        try {
            content_json.put("avatarUrl", avatarUrl);
            content_json.put("userNick", userNick);
            content_json.put("messageType", messageType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content_json.toString();
    }
}
