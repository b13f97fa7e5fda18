/*
 * Holds the id of the voice message that finished playing, read-only after construction.
 */
package com.ralrelio.xiaodupi.model.event.im;

public class VoiceMsgPlayFinishEvent {
    private String messageId;

    public VoiceMsgPlayFinishEvent(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }
}
