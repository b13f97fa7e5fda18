/*
 * Pairs a home-page element's type string with its ItemInfo, built either from JSON through IModel
 * helpers or directly from given values.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

/**
 * 描述 : 首页元素详情item
 */
public class HomeItem {

    public String type;
    public ItemInfo itemInfo;

    public HomeItem() {
    }

    public HomeItem(JSONObject jsonObject) {
        this.type = IModel.optString(jsonObject, "type");
        // An ItemInfo object is created here whatever item_info holds.
        this.itemInfo = new ItemInfo(IModel.optJSONObject(jsonObject, "item_info"));
    }

    public HomeItem(String type, ItemInfo itemInfo) {
        this.type = type;
        this.itemInfo = itemInfo;
    }
}
