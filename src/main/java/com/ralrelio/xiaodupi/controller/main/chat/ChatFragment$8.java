package com.ralrelio.xiaodupi.controller.main.chat;

import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;

final class ChatFragment$8 implements PtrRefreshFrameLayout.MoveListener {
    final ChatFragment fragment;

    ChatFragment$8(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMove(int offset) {
        // The list background moves with the pulled header by the same pixel offset.
        fragment.viewListBg.setTranslationY(offset);
    }
}
