package com.ralrelio.xiaodupi.model.event;

/**
 * Marker event with no payload, asking web views to reload.
 */
public class WebViewRefreshEvent {
    public WebViewRefreshEvent() {
    }
}
