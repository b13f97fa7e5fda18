/*
 * Carries one public DPMessage reference for an updated message.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:消息的更新;
 */
public class MessageUpdateEvent {

    public DPMessage message;

    public MessageUpdateEvent(DPMessage message) {
        this.message = message;
    }
}
