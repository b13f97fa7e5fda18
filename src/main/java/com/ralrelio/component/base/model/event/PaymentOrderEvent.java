/*
 * Event carrying an order id that is fixed at construction and can only be read.
 */
package com.ralrelio.component.base.model.event;

public class PaymentOrderEvent {
  private String orderId;

  public PaymentOrderEvent(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderId() {
    return orderId;
  }
}
