/*
 * Pairs an orderId with a newState string, both public and set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 订单信息变更通知的报文
 */

public class OrderUpdateEvent {

    public String orderId;
    public String newState;

    public OrderUpdateEvent(String id, String state) {
        this.orderId = id;
        this.newState = state;
    }
}
