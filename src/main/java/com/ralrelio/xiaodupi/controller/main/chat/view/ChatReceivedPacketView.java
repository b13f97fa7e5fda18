/*
 * Adds no state or behaviour of its own: the single constructor passes the context up, so layout,
 * binding and content refresh all come from the parent class.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;

/**
 * The received-red-packet notice under the name its older binding gives it; ChatReceiveRedPacketView
 * does the work.
 */
public class ChatReceivedPacketView extends ChatReceiveRedPacketView {
    public ChatReceivedPacketView(Context context) {
        super(context);
    }
}
