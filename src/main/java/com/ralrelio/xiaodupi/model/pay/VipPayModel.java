/*
 * Read-only record of one purchasable plan, filled by Gson from snake_case keys such as
 * purchase_price and expire_time. Every field, prices and timestamps included, is kept as a
 * String, so callers parse any number or date themselves. An absent key leaves its field null.
 */
package com.ralrelio.xiaodupi.model.pay;

import com.google.gson.annotations.SerializedName;

public class VipPayModel {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("apple_key")
    private String appleKey;
    /**
     * Prices arrive as strings here, while ShopItem reads the same purchase_price and sell_price
     * keys as doubles.
     */
    @SerializedName("purchase_price")
    private String purchasePrice;
    @SerializedName("sell_price")
    private String sellPrice;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("member_id")
    private String memberId;
    @SerializedName("status")
    private String status;
    @SerializedName("create_datetime")
    private String createDatetime;
    @SerializedName("update_datetime")
    private String updateDatetime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAppleKey() {
        return appleKey;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateDatetime() {
        return createDatetime;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }
}
