/*
 * Outgoing-side link message row; the base class does all binding and tap handling, and only the
 * layout resource is chosen here.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatLinkRightView extends ChatLinkBaseView {

    public ChatLinkRightView(Context context) {
        this(context, null, 0);
    }

    public ChatLinkRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_link_message_right;
    }

}
