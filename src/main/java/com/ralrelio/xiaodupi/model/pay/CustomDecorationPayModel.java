/*
 * Read-only holder for one HomeDecorationItem that Gson fills from the home_item key; with no
 * setter, the value comes only from deserialization.
 */
package com.ralrelio.xiaodupi.model.pay;

import com.ralrelio.component.base.model.user.HomeDecorationItem;

import com.google.gson.annotations.SerializedName;

public class CustomDecorationPayModel {

    @SerializedName("home_item")
    private HomeDecorationItem homeDecorationItem;

    public HomeDecorationItem getHomeDecorationItem() {
        return homeDecorationItem;
    }
}
