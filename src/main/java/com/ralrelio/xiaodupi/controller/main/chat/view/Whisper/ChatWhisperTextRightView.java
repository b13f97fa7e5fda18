/*
 * Right-side layout variant of the whisper message. It keeps the base refresh unchanged, without
 * the envelope, countdown or tap handling of the left view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatWhisperTextRightView extends ChatWhisperTextBaseView {
    public ChatWhisperTextRightView(Context context) {
        this(context, (byte) 0);
    }

    /**
     * Forwards null attributes and style 0; the byte only separates the signature.
     */
    private ChatWhisperTextRightView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ChatWhisperTextRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_whisper_text_message_right;
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
    }
}
