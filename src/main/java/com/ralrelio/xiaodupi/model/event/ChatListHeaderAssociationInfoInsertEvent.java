/*
 * Holds one ChatListHeaderAssModel that cannot be replaced after construction and is returned by
 * getModel. A null argument is stored as is.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;

/**
 *
 * 插入省赛时效 event
 *
 */

public class ChatListHeaderAssociationInfoInsertEvent {

    private ChatListHeaderAssModel model;

    public ChatListHeaderAssociationInfoInsertEvent(ChatListHeaderAssModel model) {
        this.model = model;
    }

    public ChatListHeaderAssModel getModel() {
        return model;
    }
}
