package com.ralrelio.xiaodupi.model.pay;

import unnamed.JsonField;

/**
 * Membership package as the mapper fills it; all fields are kept as strings, prices and times
 * included.
 */
public class VipPayModel {

    @JsonField(a = "id")
    private String id;
    @JsonField(a = "name")
    private String name;
    /**
     * Product key used for a store purchase of this package.
     */
    @JsonField(a = "apple_key")
    private String appleKey;
    @JsonField(a = "purchase_price")
    private String purchasePrice;
    @JsonField(a = "sell_price")
    private String sellPrice;
    /**
     * Kept as received; no parsing is done here.
     */
    @JsonField(a = "expire_time")
    private String expireTime;
    @JsonField(a = "member_id")
    private String memberId;
    @JsonField(a = "status")
    private String status;
    @JsonField(a = "create_datetime")
    private String createDatetime;
    @JsonField(a = "update_datetime")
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
