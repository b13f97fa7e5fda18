/*
 * Right-side game message row. It matches the base game row except for its layout, and it shows no
 * sender name or role.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatGameRightView extends ChatGameBaseView {

    public ChatGameRightView(Context context) {
        this(context, null, 0);
    }

    public ChatGameRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_game_message_right;
    }
}
