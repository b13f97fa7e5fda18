package com.ralrelio.xiaodupi.model.pay;

import com.ralrelio.component.base.model.user.HomeDecorationItem;

import unnamed.JsonField;

/**
 * Payment result carrying the bought home decoration item.
 */
public class CustomDecorationPayModel {

    @JsonField(a = "home_item")
    private HomeDecorationItem homeDecorationItem;

    public HomeDecorationItem getHomeDecorationItem() {
        return homeDecorationItem;
    }
}
