/*
 * Optionally carries a FriendChatItem. The no-argument constructor leaves the field null, so
 * getFriendChat then returns null and readers must allow for it.
 */
package com.ralrelio.xiaodupi.model.event;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

/**
 * 房间好友消息列表变化通知的报文
 */

public class FriendChatRefreshEvent {

    private FriendChatItem friendChat;

    public FriendChatRefreshEvent() {
    }

    public FriendChatRefreshEvent(FriendChatItem friendChat) {
        this.friendChat = friendChat;
    }

    public FriendChatItem getFriendChat() {
        return friendChat;
    }
}
