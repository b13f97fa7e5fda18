/*
 * Right-aligned scrip bubble; only its layout differs from the base.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatScripRightView extends ChatScripBaseView {

    public ChatScripRightView(Context context) {
        super(context);
    }

    public ChatScripRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_scrip_message_right;
    }
}
