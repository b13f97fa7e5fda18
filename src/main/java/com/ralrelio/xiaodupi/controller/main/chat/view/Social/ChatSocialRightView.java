/*
 * Right-side variant of the social message view: it supplies the right layout, and the base
 * class's instanceof checks give it the right bubble backgrounds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

/**
 * 请求加社交消息的View
 */

public class ChatSocialRightView extends ChatSocialBaseView {
    public ChatSocialRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes null attributes and style 0 to the full constructor.
     */
    public ChatSocialRightView(Context context) {
        this(context, null, 0);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_social_message_right;
    }

}
