/*
 * One pricing option kept as display strings: a time description, the current price and the
 * original price.
 */
package com.ralrelio.share.pay.model;

public class PayMeal {
    private String timeInfo;
    private String nowPrice;
    private String id;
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
     * Appends the 元 unit on every read, so callers must not add it again. A null original price
     * yields "null元".
     */
    public String getOriginPrice() {
        return originPrice + "元";
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }
}
