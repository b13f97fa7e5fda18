/*
 * Outgoing-side image message row; all sizing, loading and clicks come from the base class, and
 * only the layout resource is chosen here.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatImageRightView extends ChatImageBaseView {
    public ChatImageRightView(Context context) {
        super(context);
    }

    public ChatImageRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_station_chat_image_message_right;
    }

}
