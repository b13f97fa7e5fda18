/*
 * Copies one user record and a media name out of a JSON object using snake_case keys; optString
 * and optInt fall back to an empty string and zero when a key is absent, so missing keys never
 * raise.
 */
package com.ralrelio.xiaodupi.model.photo;

import org.json.JSONObject;

public class VideoItemBilling {
    public String uid;
    public String nickname;
    public String image;
    public String level;
    public String avatarBorder;
    public int vipLevel;

    //视频名称
    public String mediaName;

    public VideoItemBilling(JSONObject object){
        this.uid = object.optString("uid");
        this.nickname = object.optString("nickname");
        this.image = object.optString("image");
        this.level = object.optString("level");
        this.avatarBorder = object.optString("avatar_border");
        this.vipLevel = object.optInt("vip_level");
        this.mediaName = object.optString("media_name");
    }
}
