/*
 * Bargain record filled by Gson, with both prices kept as strings and parsed to float each time a
 * getter is called.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import java.math.BigDecimal;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城购买砍价记录
 */

public class XdpCoinBargainInfo {
    //原价
    @SerializedName("original_coin")
    private String originPrice;
    //现价
    @SerializedName("current_coin")
    private String nowPrice;

    @SerializedName("id")
    private String bargainId;

    /**
     * Float.valueOf rejects non-numeric text with NumberFormatException and null with
     * NullPointerException, so the field must hold a number string.
     */
    public float getOriginPrice() {
        return Float.valueOf(originPrice);
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public float getNowPrice() {
        return Float.valueOf(nowPrice);
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    /**
     * Subtracts in BigDecimal so the two decimal strings are exact and rounding happens only once.
     * For example, "10.3" minus "8.1" is exactly 2.2 before converting, where float subtraction
     * could carry a small error.
     */
    public float getReducePrice() {
        BigDecimal b1 = new BigDecimal(originPrice);
        BigDecimal b2 = new BigDecimal(nowPrice);
        return b1.subtract(b2).floatValue();
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }
}
