/*
 * An instance holds nothing, so its type alone is the whole message.
 */
package com.ralrelio.xiaodupi.model.event;

/**
 * 更换客户端身份的通知
 */

public class ChangeClientTypeEvent {
    public ChangeClientTypeEvent() {
    }
}
