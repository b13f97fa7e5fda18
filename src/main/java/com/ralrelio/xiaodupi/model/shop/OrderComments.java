/*
 * Reads an order comment rating from JSON: the order value and the user's rate, both as ints
 * through IModel.optInt.
 */
package com.ralrelio.xiaodupi.model.shop;

import com.ralrelio.component.base.model.IModel;

import org.json.JSONObject;

/**
 * 微店订单商品评论
 */
public class OrderComments extends IModel {

    public int order;
    public int user_rate;

    public OrderComments(JSONObject json) {
        order = optInt(json, "order");
        user_rate = optInt(json, "user_rate");
    }

}
