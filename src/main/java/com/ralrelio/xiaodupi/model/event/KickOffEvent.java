/*
 * No data is held; the class type is the entire message.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 收到其他设备登录后的通知
 */

public class KickOffEvent {

    public KickOffEvent() {
    }
}
