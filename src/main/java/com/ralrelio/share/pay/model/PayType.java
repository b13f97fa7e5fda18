/*
 * One payment method for display: its icon resource, its label, a selection flag, and the
 * identifier used for it in server data.
 */
package com.ralrelio.share.pay.model;

public class PayType {
    public int payIcon;  //支付图标
    public String payName; //支付名称
    public boolean select;

    public String payDataName;  //数据中的支付类型标识
}
