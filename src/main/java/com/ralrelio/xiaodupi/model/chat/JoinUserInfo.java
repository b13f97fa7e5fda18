/*
 * Holds a joining user's profile fields, either read key by key from an org.json object or set
 * directly from four values.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class JoinUserInfo{
    public String mediaName;
    public String nickname;
    public String image;
    public String level;

    public int vipLevel;
    public String avatarBorder;
    public String uid;

    public JoinUserInfo(JSONObject jsonObject){
        // IModel's opt helpers decide what a missing key or a wrong type becomes, so no key here
        // is required.
        uid = IModel.optString(jsonObject, "uid");
        nickname = IModel.optString(jsonObject,"nickname");
        image = IModel.optString(jsonObject,"image");
        level = IModel.optString(jsonObject,"level");
        avatarBorder = IModel.optString(jsonObject,"avatar_border");
        vipLevel = IModel.optInt(jsonObject,"vip_level");
        mediaName = IModel.optString(jsonObject,"media_name");
    }

    /**
     * Leaves uid, level and mediaName null, so code that builds a user this way must not rely on
     * those fields.
     */
    public JoinUserInfo(String nickname,String image,String avatarBorder,int vipLevel){
        this.nickname = nickname;
        this.image = image;
        this.avatarBorder = avatarBorder;
        this.vipLevel = vipLevel;
    }
}
