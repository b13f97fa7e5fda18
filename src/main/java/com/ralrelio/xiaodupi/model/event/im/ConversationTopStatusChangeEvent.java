/*
 * Pairs a conversation target id with a pinned flag, both public and mutable.
 */
package com.ralrelio.xiaodupi.model.event.im;

/**
 * des:Conversation 是否置顶;
 */
public class ConversationTopStatusChangeEvent {

    public String targetId;
    public boolean isTop;

    public ConversationTopStatusChangeEvent(String targetId, boolean isTop) {
        this.targetId = targetId;
        this.isTop = isTop;
    }
}
