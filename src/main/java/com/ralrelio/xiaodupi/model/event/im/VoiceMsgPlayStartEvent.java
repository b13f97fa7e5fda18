/*
 * Holds the id of the voice message that started playing, read-only after construction.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class VoiceMsgPlayStartEvent {
    private String messageId;

    public VoiceMsgPlayStartEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
