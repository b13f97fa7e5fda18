package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ResourceIds;

/**
 * Outgoing voice bubble; it only supplies its layout and playing/idle drawables, with no unread or
 * member views.
 */
public class ChatVoiceRightView extends ChatVoiceBaseView {

    public ChatVoiceRightView(Context context) {
        super(context);
    }

    public ChatVoiceRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getResId() {
        return ResourceIds.LayoutRes.list_item_station_chat_voice_message_right;
    }

    @Override
    protected int getVoicePlayingImg() {
        return ResourceIds.DrawableIds.animation_chat_voice_right;
    }

    @Override
    protected int getVoiceUnPlayingImg() {
        return ResourceIds.DrawableIds.talk_image_qipao_right_yuyin3;
    }
}
