/*
 * Gson model for a login response that maps snake_case JSON keys onto fields. The int flags
 * is_new_user, client_style and is_force_guide_expire count as true only when exactly 1. So 0, 2
 * or a missing key, which leaves the int at 0, all read as false.
 */
package com.ralrelio.login.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName(value = "uid")
    private String uid;

    public String getUid() {
        return this.uid;
    }

    @SerializedName(value = "nickname")
    private String nickname;//昵称

    public String getNickname() {
        return this.nickname;
    }

    @SerializedName(value = "image_small")
    private String imageSmall;//头像小图

    public String getImageSmall() {
        return this.imageSmall;
    }

    @SerializedName(value = "avatar_border")
    private String avatarBorder;//头像边框

    public String getAvatarBorder() {
        return this.avatarBorder;
    }

    @SerializedName(value = "create_datetime")
    private String createDatetime;//创建时间

    public String getCreateDatetime() {
        return this.createDatetime;
    }

    /**
     * Gender is kept as a string here, while the login request sends xdp_gender as the number 1.
     */
    @SerializedName(value = "xdp_gender")
    private String xdpGender;//性别

    public String getXdpGender() {
        return this.xdpGender;
    }

    @SerializedName(value = "is_new_user")
    private int isNewUser;//是否是新用户

    public boolean isNewUser() {
        return this.isNewUser == 1;
    }

    @SerializedName(value = "client_style")
    private int clientStyle;//客户端样式

    public boolean isClientStyle() {
        return this.clientStyle == 1;
    }

    @SerializedName(value = "is_force_guide_expire")
    private int isForceGuideExpire;

    public boolean isForceGuideExpire() {
        return this.isForceGuideExpire == 1;
    }
}
