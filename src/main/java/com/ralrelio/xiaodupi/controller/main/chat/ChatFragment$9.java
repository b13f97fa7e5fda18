package com.ralrelio.xiaodupi.controller.main.chat;

import android.view.View;

final class ChatFragment$9 implements View.OnClickListener {
    final ChatFragment fragment;

    ChatFragment$9(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Runs the same handler as the add button binding.
        fragment.clickAddBtn();
    }
}
