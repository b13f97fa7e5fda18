package com.ralrelio.xiaodupi.controller.main.mine.settings;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.BaseHttpClient;

/**
 * Listener tied to one chat item. It declares no methods of its own.
 */
final class FeedbackActivity$4 implements BaseHttpClient.Listener {
    final FeedbackActivity activity;
    final FriendChatItem item;

    FeedbackActivity$4(FeedbackActivity activity, FriendChatItem item) {
        this.activity = activity;
        this.item = item;
    }
}
