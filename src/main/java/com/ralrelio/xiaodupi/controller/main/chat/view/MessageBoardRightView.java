/*
 * Message-board bubble for the right side of the chat; it differs from the base only in the layout
 * it returns.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class MessageBoardRightView extends MessageBoardBaseView {

    public MessageBoardRightView(Context context) {
        // The byte argument only selects the private constructor, which ends in the three-argument
        // one with no attributes and style 0.
        this(context, (byte) 0);
    }

    private MessageBoardRightView(Context context, byte ignored) {
        this(context, null, 0);
    }

    public MessageBoardRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_messgae_board_message_right;
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
    }
}
