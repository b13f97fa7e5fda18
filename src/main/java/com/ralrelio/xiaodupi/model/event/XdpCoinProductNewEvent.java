/*
 * Event carrying only the id of the coin-mall product whose new mark was cleared, fixed at
 * construction.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * The "new" mark of a coin-mall product was cleared; carries the product id.
 */
public class XdpCoinProductNewEvent {

    private String productId;

    public XdpCoinProductNewEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
