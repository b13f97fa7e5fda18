/*
 * Wraps one ChatListHeaderAssModel, fixed at construction and read through getModel. A null
 * argument is stored unchanged, so getModel can return null.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.chat.ChatListHeaderAssModel;

/**
 *
 * 删除省赛时效  event
 *
 */

public class ChatListHeaderAssociationInfoDeleteEvent {

    private ChatListHeaderAssModel model;

    public ChatListHeaderAssociationInfoDeleteEvent(ChatListHeaderAssModel model) {
        this.model = model;
    }

    public ChatListHeaderAssModel getModel() {
        return model;
    }
}
