/*
 * Order detail mapped by Gson from field names in the response. It nests the product, bargain and
 * code info objects alongside the order number, item id, status and a convert URL. Status stays a
 * raw string; ORDER_STATUS_NEW and ORDER_STATUS_PAID name the values callers compare it against.
 */
package com.ralrelio.xiaodupi.model.xdpcoin;

import com.google.gson.annotations.SerializedName;

/**
 * 嘟币商城购买订单详细
 */

public class XdpCoinOrderInfo {
    public static final String ORDER_STATUS_NEW = "new";
    public static final String ORDER_STATUS_PAID = "paid";

    //商品详细
    @SerializedName("item_info")
    private XdpCoinProductInfo productInfo;

    //砍价详细
    @SerializedName("bargain_info")
    private XdpCoinBargainInfo bargainInfo;

    //订单ID
    @SerializedName("order_num")
    private String orderNum;
    //商品ID
    @SerializedName("item_id")
    private String itemId;

    //绑定平台以及平台兑换码
    @SerializedName("code_info")
    private XdpCoinCodeInfo codeInfo;

    //订单状态
    @SerializedName("status")
    private String status;

    //兑换型商品兑奖icon
    @SerializedName("convert_url")
    private String convertUrl;

    public XdpCoinProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(XdpCoinProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Null when the response has no bargain_info, since Gson leaves absent fields unset.
     */
    public XdpCoinBargainInfo getBargainInfo() {
        return bargainInfo;
    }

    public void setBargainInfo(XdpCoinBargainInfo bargainInfo) {
        this.bargainInfo = bargainInfo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Likewise null when code_info is absent from the response.
     */
    public XdpCoinCodeInfo getCodeInfo() {
        return codeInfo;
    }

    public void setCodeInfo(XdpCoinCodeInfo codeInfo) {
        this.codeInfo = codeInfo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Has no setter, so convertUrl is filled only when the object is deserialized.
     */
    public String getConvertUrl() {
        return convertUrl;
    }
}
