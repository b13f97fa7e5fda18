/*
 * Identifies a deleted message either by a DPMessage or by its id string.
 */
package com.ralrelio.xiaodupi.model.event.im;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

/**
 * des:消息监听司法删除;
 */
public class WhisperDeleteMessageEvent {

    public DPMessage message;

    public String messageId;

    public WhisperDeleteMessageEvent(DPMessage message) {
        this.message = message;
    }

    public WhisperDeleteMessageEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId(){
        // Uses message.getId() when a DPMessage was given, otherwise the stored messageId, which
        // stays null in the DPMessage form.
        return message != null ? message.getId() : messageId;
    }
}
