/*
 * A Runnable that calls canRecord on the VoiceMessageRecorder instance obtained with the activity.
 * It does nothing with any result the call returns.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.VoiceMessageRecorder;

/**
 * Asks the voice recorder whether recording is possible; the result is ignored, so only the side
 * effect of the call matters.
 */
final class ChatVoiceRecordCheckRunnable implements Runnable {
    final IMChatActivity activity;

    ChatVoiceRecordCheckRunnable(IMChatActivity iMChatActivity) {
        this.activity = iMChatActivity;
    }

    @Override
    public final void run() {
        VoiceMessageRecorder.getInstance(this.activity).canRecord();
    }
}
