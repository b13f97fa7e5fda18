/*
 * Holds one url string, fixed at construction and read back through getUrl.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 撤诉后跳转界面的通知
 */

public class ProsecuteJumpEvent {

    private String url;

    public ProsecuteJumpEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
