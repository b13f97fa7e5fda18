/*
 * Exposes UserInfo data through the MemberInfo accessors and adds a remark name and a role, which
 * Gson reads from "remark_name" and "role".
 */
package com.ralrelio.xiaodupi.model.base;

import android.text.TextUtils;

import com.ralrelio.component.base.model.base.UserInfo;

import com.google.gson.annotations.SerializedName;
import unnamed.MemberInfo;

public class DpUserInfo extends UserInfo implements MemberInfo {
    @SerializedName(value = "remark_name")
    private String remarkName;

    /**
     * Kept as the raw integer from the server; no mapping of its values happens here.
     */
    @SerializedName(value = "role")
    private int role;

    public String getMemberUid() {
        return getUid();
    }

    public String getMemberRemarkName() {
        return remarkName;
    }

    public int getMemberRole() {
        return role;
    }

    @Override
    public String getMemberNickName() {
        return getNickname();
    }

    @Override
    public String getMemberImage() {
        return image;
    }

    public String getMemberAvatarBorder() {
        return avatarBorder;
    }

    @Override
    public int getVipLevel() {
        return super.getVipLevel();
    }

    /**
     * Prefers the remark name, then the nickname, and returns "" when both are null or empty.
     */
    public String getShowName() {
        String showName = "";
        if (!TextUtils.isEmpty(remarkName)) {
            showName = remarkName;
        } else if (!TextUtils.isEmpty(getMemberNickName())) {
            showName = getMemberNickName();
        }
        return showName;
    }
}
