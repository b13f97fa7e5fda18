/*
 * Holds one social relation as Gson reads it: the other user's info from user_info and the
 * relation's name from social_name, both read-only once parsed.
 */
package com.ralrelio.xiaodupi.model.chat;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;

/**
 * One social relation of the user: the other user and the name of the relation.
 */
public class SocialInfo extends IModel {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("social_name")
    private String socialName;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getSocialName() {
        return socialName;
    }
}
