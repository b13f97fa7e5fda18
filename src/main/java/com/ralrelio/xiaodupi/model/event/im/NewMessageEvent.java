/*
 * Carries one public DPMessage reference for an incoming message.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:新消息触发的事件;
 */
public class NewMessageEvent {

    public DPMessage message;

    public NewMessageEvent(DPMessage message) {
        this.message = message;
    }
}
