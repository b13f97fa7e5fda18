/*
 * Right-aligned variant of the voice message view that only chooses its layout and its two voice
 * drawables. It adds no views or behaviour of its own to ChatVoiceBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatVoiceRightView extends ChatVoiceBaseView {

    public ChatVoiceRightView(Context context) {
        super(context);
    }

    public ChatVoiceRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_voice_message_right;
    }

    @Override
    protected int getVoicePlayingImg() {
        return R.drawable.animation_chat_voice_right;
    }

    @Override
    protected int getVoiceUnPlayingImg() {
        return R.drawable.talk_image_qipao_right_yuyin3;
    }
}
