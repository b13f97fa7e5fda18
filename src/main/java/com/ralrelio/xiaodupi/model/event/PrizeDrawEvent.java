/*
 * Carries a type string and an int cost, both public and set by the constructor.
 */
package com.ralrelio.xiaodupi.model.event;

/***
 * 点数转换刷新
 * */
public class PrizeDrawEvent {
    public String type;
    public int cost;

    public PrizeDrawEvent(String type, int cost) {
        this.type = type;
        this.cost = cost;
    }
}
