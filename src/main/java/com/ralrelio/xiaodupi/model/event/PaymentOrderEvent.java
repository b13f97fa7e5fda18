/*
 * Carries one order id; the private field has no setter, so it is fixed after construction.
 */
package com.ralrelio.xiaodupi.model.event;

public class PaymentOrderEvent {
    private String orderId;
    public PaymentOrderEvent(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId(){
        return orderId;
    }
}
