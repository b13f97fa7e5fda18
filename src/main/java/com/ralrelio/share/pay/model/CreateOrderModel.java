/*
 * Gson-mapped reply to order creation. It exposes the order id and the user's crowdfunding status,
 * read from the order_id and user_crowfunding keys.
 */
package com.ralrelio.share.pay.model;

import com.google.gson.annotations.SerializedName;

/**
 * 创建订单model
 */
public class CreateOrderModel {

    @SerializedName(value = "order_id")
    private String orderId;
    //个人众筹信息
    @SerializedName(value = "user_crowfunding")
    private UserCrowFunding userCrowFunding;

    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }

    public String getOrderId() {
        return orderId;
    }
}
