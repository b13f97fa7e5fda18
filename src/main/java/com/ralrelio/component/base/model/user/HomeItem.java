/*
 * Pairs a type string with an ItemInfo, built directly or from a JSON object whose "item_info"
 * sub-object is handed to ItemInfo for parsing.
 */
package com.ralrelio.component.base.model.user;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

public class HomeItem{
    public String type;
    public ItemInfo itemInfo;

    public HomeItem(){}

    public HomeItem(JSONObject jsonObject){
        type = IModel.optString(jsonObject,"type");
        itemInfo = new ItemInfo(IModel.optJSONObject(jsonObject,"item_info"));

    }

    public HomeItem(String type,ItemInfo itemInfo){
        this.type = type;
        this.itemInfo = itemInfo;
    }

}
