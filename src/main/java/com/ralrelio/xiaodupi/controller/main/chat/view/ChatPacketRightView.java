/*
 * Packet row that uses the chat_packet_right_view layout and inherits all of its behaviour from
 * ChatPacketBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.R;

public class ChatPacketRightView extends ChatPacketBaseView {

    public ChatPacketRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        // Has no member-name label, unlike the left view.
        return R.layout.chat_packet_right_view;
    }
}
