/*
 * Decides when the chat list may be pulled to refresh. Once a refresh begins, it scrolls the frame
 * straight back instead of loading anything.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;

import unnamed.HeaderOnlyPtrHandler;

final class ChatListPtrHandler extends HeaderOnlyPtrHandler {
    final ChatFragment fragment;

    ChatListPtrHandler(ChatFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin() {
        // Pull-to-refresh hands the refresh to the frame itself.
        fragment.ptrFrame.scrollBack(true);
    }

    /**
     * Example: with a header height of 120, a position of 120 or more, or a list that can still
     * scroll up, returns false; position 40 on a list at its top returns true.
     */
    @Override
    public final boolean checkCanDoRefresh(View ptrHeader) {
        // Refresh is allowed only at the top of the list, while the header has not yet reached its
        // full height.
        if (canScrollUp(fragment.listView)
                || fragment.ptrFrame.ptrIndicator.getCurrentPosY() >= fragment.ptrFrame.getHeaderHeight()) {
            return false;
        } else {
            return true;
        }
    }
}
