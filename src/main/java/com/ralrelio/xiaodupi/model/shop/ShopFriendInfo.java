/*
 * Pairs a store id with a fan's user data parsed from the user_info object into UserInfo. It does
 * not extend IModel and calls IModel's static helpers instead.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;
import com.ralrelio.component.base.model.base.UserInfo;

import org.json.JSONObject;

/**
 * 微店粉丝信息
 */
public class ShopFriendInfo {


    public UserInfo userInfo;

    public String storeId;

    public ShopFriendInfo(JSONObject json) {
        JSONObject user = IModel.optJSONObject(json, "user_info");
        userInfo = new UserInfo(user);
        storeId = IModel.optString(json, "store_id");
    }

}
