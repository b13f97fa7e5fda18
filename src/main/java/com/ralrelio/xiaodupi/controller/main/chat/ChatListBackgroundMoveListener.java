/*
 * Keeps the fragment's list background level with the pulled header by applying each move offset
 * as its Y translation.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;

final class ChatListBackgroundMoveListener implements PtrRefreshFrameLayout.MoveListener {
    final ChatFragment fragment;

    ChatListBackgroundMoveListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Offset 0 returns the background to its resting place.
     */
    @Override
    public final void onMove(int offset) {
        // The list background moves with the pulled header by the same pixel offset.
        fragment.viewListBg.setTranslationY(offset);
    }
}
