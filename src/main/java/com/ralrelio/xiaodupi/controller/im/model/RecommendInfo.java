/*
 * Builds one recommendation from a JSON object, filling each field from a fixed key and using a
 * default for anything missing instead of failing.
 */
package com.ralrelio.xiaodupi.controller.im.model;

import android.content.Context;

import com.ralrelio.component.base.model.base.UserInfo;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;

import org.json.JSONObject;

/**
 * One recommended friend of the chat tab's cards (xdpFriend/recommendTagFriend): the user, the
 * tag they were recommended under, their latest post, and whether they are already a friend or
 * already invited. Flags are true only for a value of 1.
 */
public class RecommendInfo {
    private UserInfo userInfo;
    private PhotoItem photo;
    private boolean isInvite;
    private boolean isFriend;
    private String tagName;

    public RecommendInfo(Context context, JSONObject json) {
        JSONObject user = json.optJSONObject("user_info");
        // optJSONObject gives null for a missing or non-object value. An empty UserInfo is then
        // used instead, so getUserInfo never returns null.
        userInfo = user != null ? new UserInfo(user) : new UserInfo();
        JSONObject photoJson = json.optJSONObject("photo");
        // Without a photo object, photo stays null, so callers must check getPhoto before using
        // it.
        photo = photoJson != null ? new PhotoItem(context, photoJson) : null;
        // optInt returns 0 for a missing or non-numeric key, so an absent flag reads as false; a
        // value such as 2 also reads as false.
        isInvite = json.optInt("is_invite") == 1;
        isFriend = json.optInt("is_friend") == 1;
        // optString returns an empty string rather than null when the key is absent.
        tagName = json.optString("tag_name");
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public PhotoItem getPhoto() {
        return photo;
    }

    public boolean getIsInvite() {
        return isInvite;
    }

    public boolean getIsFriend() {
        return isFriend;
    }

    public String getTagName() {
        return tagName;
    }
}
