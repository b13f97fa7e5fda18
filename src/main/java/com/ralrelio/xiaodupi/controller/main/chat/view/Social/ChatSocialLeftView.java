/*
 * Left-side variant of the social message view: it supplies the left layout, and the base class's
 * instanceof checks give it the left bubble backgrounds.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

/**
 * 请求加社交消息的View
 */

public class ChatSocialLeftView extends ChatSocialBaseView {
    public ChatSocialLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes null attributes and style 0 to the full constructor.
     */
    public ChatSocialLeftView(Context context) {
        this(context, null, 0);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_social_message_left;
    }

}
