/*
 * Carries one public DPMessage reference for a sent message.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:消息的发送;
 */
public class MessageSentEvent {

    public DPMessage dpMessage;

    public MessageSentEvent(DPMessage dpMessage) {
        this.dpMessage = dpMessage;
    }
}
