/*
 * Reads one friend shown on a mission: id, nickname, the small avatar from "image_small", avatar
 * border and VIP level. Missing keys are left as empty strings or 0.
 */
package com.ralrelio.xiaodupi.model.mission;

import java.io.Serializable;

import org.json.JSONObject;

public class MissionFriend implements Serializable {
    public String uid;
    public String nickName;
    public String image;
    public String avatarBorder;
    public int vipLevel;

    public MissionFriend(JSONObject jsonObject) {
        uid = jsonObject.optString("uid");
        nickName = jsonObject.optString("nickname");
        image = jsonObject.optString("image_small");
        avatarBorder = jsonObject.optString("avatar_border");
        vipLevel = jsonObject.optInt("vip_level");
    }
}
