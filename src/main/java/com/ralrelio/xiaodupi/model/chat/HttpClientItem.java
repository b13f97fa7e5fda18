/*
 * Pairs a target uid with a FriendChatItem so both travel as one value.
 */
package com.ralrelio.xiaodupi.model.chat;

public class HttpClientItem {
    public String toUid;
    public FriendChatItem friendChatItem;

    public HttpClientItem(String toUid, FriendChatItem friendChatItem) {
        this.toUid = toUid;
        this.friendChatItem = friendChatItem;
    }
}
