/*
 * Mutable record for one payment option: icon resource id, display name, selection flag and method
 * key.
 */
package com.ralrelio.xiaodupi.model.pay;

public class PayType
{
    public int payIcon;
    public String payName;
    public boolean select;
    //用于传递用户的支付方式
    public String payDataName;
}
