package com.ralrelio.xiaodupi.controller.main.chat;

import java.util.List;

final class ChatFragment$7$1 implements Runnable {
    final ChatFragment$7 outer;
    final List loadedConversations;

    ChatFragment$7$1(ChatFragment$7 chatfragment$7, List list) {
        outer = chatfragment$7;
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
