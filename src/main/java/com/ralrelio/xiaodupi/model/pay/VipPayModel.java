package com.ralrelio.xiaodupi.model.pay;

import unnamed.aig;

/**
 * Membership package as the mapper fills it; all fields are kept as strings, prices and times
 * included.
 */
public class VipPayModel {

    @aig(a = "id")
    private String id;
    @aig(a = "name")
    private String name;
    /**
     * Product key used for a store purchase of this package.
     */
    @aig(a = "apple_key")
    private String appleKey;
    @aig(a = "purchase_price")
    private String purchasePrice;
    @aig(a = "sell_price")
    private String sellPrice;
    /**
     * Kept as received; no parsing is done here.
     */
    @aig(a = "expire_time")
    private String expireTime;
    @aig(a = "member_id")
    private String memberId;
    @aig(a = "status")
    private String status;
    @aig(a = "create_datetime")
    private String createDatetime;
    @aig(a = "update_datetime")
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
