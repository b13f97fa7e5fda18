/*
 * One price-cut record of the coin mall as Gson reads it: who helped, from which source, by how
 * many coins, whether they are a new user, and the gift sent back. The helper's name and avatar
 * come from the nested UserInfo class with two fields.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.user.Gift;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城砍价明细: who cut the price (an app user, source "xdp", or someone from a share
 * platform), by how much, and the gift sent back to thank them
 */
public class XdpCoinReduceDetail extends IModel {

    @SerializedName("id")
    private String id;

    //来源 xdp为站内用户
    @SerializedName("source")
    private String source;

    //站内用户uid
    @SerializedName("source_id")
    private String sourceId;

    /**
     * Resolves to the nested UserInfo below, not the base model UserInfo, since this file does not
     * import that one.
     */
    @SerializedName("user_info")
    private UserInfo userInfo;

    //砍掉的金额
    @SerializedName("coin")
    private String coin;

    @SerializedName("is_new_user")
    private boolean newUser;

    //回赠的礼物
    @SerializedName("gift")
    private Gift gift;

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * The cut amount stays the string the server sends, so any arithmetic happens wherever it is
     * read.
     */
    public String getCoin() {
        return coin;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public Gift getGift() {
        return gift;
    }

    /**
     * The gift is the only settable field, so the return gift can be filled in on the client after
     * parsing.
     */
    public void setGift(Gift gift) {
        this.gift = gift;
    }

    /**
     * Name and avatar of the helper, on whichever platform the help came from.
     */
    public static class UserInfo {
        @SerializedName("name")
        private String name;

        @SerializedName("image")
        private String image;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
