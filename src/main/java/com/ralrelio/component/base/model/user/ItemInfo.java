/*
 * Holds an item id, two content URLs and a background colour. They are filled either from JSON
 * keys or copied from a HomeDecorationItem.
 */
package com.ralrelio.component.base.model.user;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class ItemInfo {
    public String itemId;
    public String contentUrl;
    public String contentPadUrl;
    public String bgColor;

    public ItemInfo(){}

    public ItemInfo(JSONObject jsonObject){
        itemId = IModel.optString(jsonObject,"id");
        contentUrl = IModel.optString(jsonObject,"content_url");
        contentPadUrl = IModel.optString(jsonObject,"content_pad_url");
        bgColor = IModel.optString(jsonObject,"bg_color");
    }

    /**
     * The decoration's extra must be set, since its bgColor is read here without a null check.
     */
    public ItemInfo(HomeDecorationItem item) {
        itemId = item.getId();
        contentUrl = item.getImage();
        contentPadUrl = item.getImage();
        bgColor = item.getExtra().getBgColor();
    }

}
