/*
 * Couples the chat list's pull-to-refresh header to the fragment: header visibility toggles the
 * big background, and a finished refresh opens ChatGameSoulActivity.
 */
package com.ralrelio.xiaodupi.controller.main.chat;

import android.content.Intent;

import com.ralrelio.xiaodupi.controller.main.school.view.PtrRefreshFrameLayout;

import unnamed.R;

final class ChatHeaderVisibleListener implements PtrRefreshFrameLayout.HeaderVisibleListener {
    final ChatFragment fragment;

    ChatHeaderVisibleListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onHeaderVisibleChanged(boolean isVisible) {
        // The large background follows the header's visibility.
        fragment.setBigBgVisible(isVisible);
    }

    /**
     * Called when a refresh gesture finishes, so completing the pull is what opens the activity.
     */
    @Override
    public final void onRefreshFinished() {
        // Tapping the header background opens ChatGameSoulActivity with a fade in and out.
        fragment.startActivityWithAnim(new Intent(fragment.getContext(), ChatGameSoulActivity.class), R.anim.fade_in, R.anim.fade_out);
    }
}
