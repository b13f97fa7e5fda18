/*
 * Read-only holder for an order id and a UserCrowFunding record. Each field is tagged with an @aig
 * key string, and the class has getters and no setters.
 */
package com.ralrelio.xiaodupi.model.pay;

import unnamed.aig;

public class CreateOrderModel {
    public String getOrderId() {
        return orderId;
    }

    @aig(a = "order_id")
    private String orderId;
    @aig(a = "user_crowfunding")
    private UserCrowFunding userCrowFunding;

    /**
     * 众筹信息
     */
    public UserCrowFunding getUserCrowFunding() {
        return userCrowFunding;
    }

}
