/*
 * Carries the target id of one conversation in a public field.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:删除某个Conversation;
 */

public class DeleteConversationEvent {

    public String targetId;

    public DeleteConversationEvent(String targetId) {
        this.targetId = targetId;
    }
}
