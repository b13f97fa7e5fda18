package com.ralrelio.xiaodupi.model.login;

import unnamed.JsonField;

/**
 * Login response; int flags are exposed as booleans that are true only for the value 1.
 */
public class LoginModel {
    @JsonField(value = "uid")
    private String uid;
    @JsonField(value = "is_new_user")
    private int isNewUser;
    @JsonField(value = "nickname")
    private String nickname;

    @JsonField(value = "create_datetime")
    private String createDatetime;

    @JsonField(value = "image_small")
    private String imageSmall;

    @JsonField(value = "avatar_border")
    private String avatarBorder;

    /**
     * Kept as the raw server string, with no mapping to fixed values.
     */
    @JsonField(value = "xdp_gender")
    private String xdpGender;

    @JsonField(value = "client_style")
    private int clientStyle;

    @JsonField(value = "is_force_guide_expire")
    private int isForceGuideExpire;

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


    /**
     * True only when client_style is 1; any other style value reads as false.
     */
    public boolean isClientStyle() {
        return clientStyle == 1;
    }

    public boolean isForceGuideExpire() {
        return isForceGuideExpire == 1;
    }
}
