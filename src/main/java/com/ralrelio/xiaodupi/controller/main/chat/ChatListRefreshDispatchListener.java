/*
 * Bridges a ThrottleDispatcher dispatch to the chat fragment. Each dispatch may redraw the
 * fragment's whole list through its adapter. The fragment's adapter and isTabSelected fields are
 * read at dispatch time, not captured when the listener is built.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import unnamed.ThrottleDispatcher;

final class ChatListRefreshDispatchListener implements ThrottleDispatcher.DispatchListener {
    final ChatFragment fragment;

    ChatListRefreshDispatchListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDispatch() {
        // The list is refreshed only while the tab is not selected and the adapter exists;
        // otherwise the dispatch is dropped.
        if (fragment.adapter != null && !fragment.isTabSelected) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
