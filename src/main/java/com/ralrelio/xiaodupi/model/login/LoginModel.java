/*
 * Gson-mapped login reply holding the user id, profile strings and several integer flags. Each
 * flag is exposed as a boolean that is true only when the stored integer equals 1, so 0, any other
 * number or an absent key reads as false. createDatetime is returned as the raw string, without
 * parsing.
 */
package com.ralrelio.xiaodupi.model.login;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @SerializedName(value = "uid")
    private String uid;
    @SerializedName(value = "is_new_user")
    private int isNewUser;
    @SerializedName(value = "nickname")
    private String nickname;

    @SerializedName(value = "create_datetime")
    private String createDatetime;

    @SerializedName(value = "image_small")
    private String imageSmall;

    @SerializedName(value = "avatar_border")
    private String avatarBorder;

    @SerializedName(value = "xdp_gender")
    private String xdpGender;

    /**
     * No getter returns the raw number; isClientStyle reduces it to a test for 1.
     */
    @SerializedName(value = "client_style")
    private int clientStyle;

    @SerializedName(value = "is_force_guide_expire")
    private int isForceGuideExpire;

    /**
     * Example: is_new_user of 1 gives true; 0 or 2 gives false.
     */
    public boolean isNewUser() {
        return isNewUser == 1;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public String getAvatarBorder() {
        return avatarBorder;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getXdpGender() {
        return xdpGender;
    }


    public boolean isClientStyle() {
        return clientStyle == 1;
    }

    public boolean isForceGuideExpire() {
        return isForceGuideExpire == 1;
    }
}
