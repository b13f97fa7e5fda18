package com.ralrelio.share.pay.model;

import unnamed.JsonField;

/**
 * 创建订单model
 */
public class CreateOrderModel {

    /**
     * Parsed by the serialized names; either field is null when the response omits it.
     */
    @JsonField(value = "order_id")
    private String orderId;
    //个人众筹信息
    @JsonField(value = "user_crowfunding")
    private UserCrowFunding userCrowFunding;

    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }

    public String getOrderId() {
        return orderId;
    }
}
