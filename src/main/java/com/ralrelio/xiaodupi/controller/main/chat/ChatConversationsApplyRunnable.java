/*
 * Applies a newly loaded conversation list to ChatFragment on the UI thread and closes the loading
 * dialog. ChatConversationsLoadedCallback creates and posts it.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import java.util.List;

final class ChatConversationsApplyRunnable implements Runnable {
    final ChatConversationsLoadedCallback outer;
    /**
     * The raw List passed to onConversationsLoaded, assigned to fragment.conversations by
     * reference.
     */
    final List loadedConversations;

    ChatConversationsApplyRunnable(ChatConversationsLoadedCallback callback, List list) {
        outer = callback;
        loadedConversations = list;
    }

    @Override
    public final void run() {
        // Runs on the UI thread. The list is sorted before the adapter is notified, so it is never
        // drawn unsorted. The loading dialog closes last.
        outer.fragment.conversations = loadedConversations;
        outer.fragment.sortConversations();
        outer.fragment.adapter.notifyDataSetChanged();
        outer.dialog.dismiss();
    }
}
