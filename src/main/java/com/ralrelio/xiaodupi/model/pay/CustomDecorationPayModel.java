package com.ralrelio.xiaodupi.model.pay;

import com.ralrelio.xiaodupi.model.mine.HomeDecorationItem;

import unnamed.aig;

/**
 * Payment result carrying the bought home decoration item.
 */
public class CustomDecorationPayModel {

    @aig(a = "home_item")
    private HomeDecorationItem homeDecorationItem;

    public HomeDecorationItem getHomeDecorationItem() {
        return homeDecorationItem;
    }
}
