/*
 * Base chat row for packet messages. It shows imageContent with a drawable chosen from the
 * sender's VIP level and sends long presses to this view's own listener. The left and right
 * subclasses each supply their own layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.component.base.model.base.UserInfo;

public class ChatPacketBaseView extends ChatMessageBaseView {

    @BindView(R.id.imageContent)
    public ImageView imageContent;

    public ChatPacketBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // imageContent has to be bound by the time the superclass constructor returns, because it
        // is used here straight away.
        imageContent.setOnLongClickListener(this);
    }

    @OnClick(R.id.imageContent)
    void clickPacket(){
        // Clicking a packet currently does nothing.
    }


    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // With no user on the message, the image is left as it was.
        if (message.getUser() != null) {
            UserInfo userInfo = message.getUser().getUserInfo();
            // A sender with vipLevel 1 who is self-sent gets little_packet. vipLevel 0, or a
            // message from someone else, gets little_packet_normal.
            if (message.isSelfSend() && userInfo.getVipLevel() > 0) {
                imageContent.setImageResource(R.drawable.little_packet);
            } else {
                imageContent.setImageResource(R.drawable.little_packet_normal);
            }
        }

    }
}
