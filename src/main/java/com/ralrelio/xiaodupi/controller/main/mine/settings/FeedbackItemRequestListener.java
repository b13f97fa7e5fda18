/*
 * Stores a FeedbackActivity and one FriendChatItem at construction. It implements
 * BaseHttpClient.Listener without adding anything, so any listener behaviour comes from the
 * interface itself.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.BaseHttpClient;

/**
 * Listener tied to one chat item. It declares no methods of its own.
 */
final class FeedbackItemRequestListener implements BaseHttpClient.Listener {
    final FeedbackActivity activity;
    final FriendChatItem item;

    FeedbackItemRequestListener(FeedbackActivity activity, FriendChatItem item) {
        this.activity = activity;
        this.item = item;
    }
}
