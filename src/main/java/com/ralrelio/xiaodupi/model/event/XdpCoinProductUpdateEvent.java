/*
 * Wraps one XdpCoinProductInfo, fixed at construction and exposed with no setter.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.xdpcoin.XdpCoinProductInfo;

/**
 * des:getProductInfo 信息改变事件;
 */
public class XdpCoinProductUpdateEvent {

    private XdpCoinProductInfo productInfo;

    public XdpCoinProductUpdateEvent(XdpCoinProductInfo productInfo) {
        // The reference is stored as passed, so a null product info stays null.
        this.productInfo = productInfo;
    }

    public XdpCoinProductInfo getProductInfo() {
        return productInfo;
    }

}
