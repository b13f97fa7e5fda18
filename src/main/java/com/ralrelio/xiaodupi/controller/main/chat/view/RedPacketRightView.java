/*
 * Right-side red-packet item: it supplies the right layout and shows the matching received or
 * unreceived image. A tap depends on the conversation type. For type 0 it posts a
 * JumpToRedPacketDetailEvent with the packet id; for any other type it falls back to
 * requestPacketInfo, as the left view does.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.model.event.im.JumpToRedPacketDetailEvent;

import unnamed.R;
import de.greenrobot.event.EventBus;

public class RedPacketRightView extends RedPacketBaseView {
    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_red_packet_message_right;
    }

    public RedPacketRightView(Context context) {
        this(context, null);
    }

    private RedPacketRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @OnClick(R.id.iv_red_packet)
    void clickIvRedPacket() {
        // For type 0 the info request is skipped, and a tap on content that is not a red packet
        // does nothing at all.
        if (message.getConvType() == 0) {
            if (message.getMsgContent() instanceof SendRedPacketMessage) {
                EventBus.getDefault().post(new JumpToRedPacketDetailEvent(((SendRedPacketMessage)message.getMsgContent()).getPacketId()));
            }
        } else {
            requestPacketInfo();
        }
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof SendRedPacketMessage) {
            boolean isReceived = ((SendRedPacketMessage)message.getMsgContent()).isReceived();
            // The same received-flag switch as the left view, but with the right-side drawables;
            // it runs again after onEventMainThread marks the packet received.
            ivRedPacket.setImageResource(isReceived ? R.drawable.talk_bg_qipao_right_hongaboyiling : R.drawable.talk_bg_qipao_right_hongabo);
        }
    }
}
