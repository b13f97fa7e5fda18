/*
 * Pairs a sent DPMessage with a message type string, both held in public fields.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:新消息发送成功后，更新消息列表时触发事件;
 */
public class SendMessageEvent {

    public DPMessage message;
    public String messageType;

    public SendMessageEvent(DPMessage message, String messageType) {
        this.message = message;
        this.messageType = messageType;
    }
}
