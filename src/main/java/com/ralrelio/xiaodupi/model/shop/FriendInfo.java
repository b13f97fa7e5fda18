/*
 * Gson-mapped friend status: is_friend is read as an int. ShopInfo builds it from its friend_info
 * object.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.google.gson.annotations.SerializedName;

/**
 * 朋友信息
 */
public class FriendInfo {

    @SerializedName(value = "is_friend")
    private int isFriend;

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
