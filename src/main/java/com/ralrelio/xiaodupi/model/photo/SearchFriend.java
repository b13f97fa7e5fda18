/*
 * Search result row for a user, read from JSON with optString and optInt, so missing keys give
 * empty strings or 0.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class SearchFriend {
    public String userImg;
    public String userName;
    public String userLevle;
    public String userUid;
    public String avatarBorder;
    public int vipLevel;
    public boolean isFriend;
    public boolean isInvite;

    public SearchFriend(JSONObject jsonObject) {
        userImg = jsonObject.optString("image");
        userName = jsonObject.optString("nickname");
        userLevle = jsonObject.optString("level");
        avatarBorder = jsonObject.optString("avatar_border");
        vipLevel = jsonObject.optInt("vip_level");
        userUid = jsonObject.optString("uid");
        // Only an exact value of 1 counts as true; a missing key gives 0 and so false.
        isFriend = jsonObject.optInt("is_friend") == 1? true:false;
        isInvite = jsonObject.optInt("is_invite") == 1? true:false;

    }
}
