/*
 * Holds a coin amount as a string, set once and not parsed here.
 */
package com.ralrelio.xiaodupi.model.event;

public class XdpCoinUpdateEvent {

    private String coin;

    public XdpCoinUpdateEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
