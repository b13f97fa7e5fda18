/*
 * Mutable holder for a time label and two price strings. Only the original-price getter changes
 * the stored text on the way out.
 */
package com.ralrelio.xiaodupi.model.pay;

public class PayMeal {

    private String id;
    private String timeInfo;
    private String nowPrice;
    private String originPrice;

    public PayMeal(String timeInfo, String nowPrice, String originPrice) {
        this.timeInfo = timeInfo;
        this.nowPrice = nowPrice;
        this.originPrice = originPrice;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * Appends the unit on every read, so a stored 30 reads back as 30元 and a null reads back as
     * null元. The setter stores raw text without the unit.
     */
    public String getOriginPrice() {
        return originPrice + "元";
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }
}
