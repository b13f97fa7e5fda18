/*
 * Holds a home element's id, two content locations taken from content_url and content_pad_url, and
 * a background colour, filled either from JSON or from a HomeDecorationItem.
 */
package com.ralrelio.xiaodupi.model.mine;

import com.ralrelio.component.base.model.user.HomeDecorationItem;
import com.ralrelio.xiaodupi.model.IModel;

import org.json.JSONObject;

/**
 * 描述 : 首页元素详情item
 */
public class ItemInfo {

    public String bgColor;

    public String itemId;

    public String contentUrl;

    public String contentPadUrl;

    public ItemInfo() {
    }
    public ItemInfo(JSONObject jsonObject) {

        this.itemId = IModel.optString(jsonObject, "id");
        this.contentUrl = IModel.optString(jsonObject, "content_url");
        this.contentPadUrl = IModel.optString(jsonObject, "content_pad_url");
        this.bgColor = IModel.optString(jsonObject, "bg_color");
    }

    public ItemInfo(HomeDecorationItem item) {
        this.itemId = item.getId();
        this.contentUrl = item.getImage();
        // Both content fields take the same getImage() value.
        this.contentPadUrl = item.getImage();
        // getExtra() must return non-null here, or this line throws NullPointerException.
        this.bgColor = item.getExtra().getBgColor();
    }
}
