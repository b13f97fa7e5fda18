/*
 * Left-side red-packet item: it supplies the left layout and binds the extra rl_message container.
 * In refreshSendStatus it shows a received or unreceived packet image based on the message's
 * received flag. A tap always asks for the packet info through requestPacketInfo.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;

import unnamed.R;

public class RedPacketLeftView extends RedPacketBaseView {
    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_red_packet_message_left;
    }

    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    public RedPacketLeftView(Context context) {
        this(context, null);
    }

    private RedPacketLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPacketLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Same behaviour as the base class; RedPacketLeftView_ViewBinding wires iv_red_packet to this
     * override.
     */
    @Override
    @OnClick(R.id.iv_red_packet)
    void clickIvRedPacket() {
        requestPacketInfo();
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof SendRedPacketMessage) {
            boolean isReceived = ((SendRedPacketMessage)message.getMsgContent()).isReceived();
            // Chosen after super.refreshSendStatus, so once onEventMainThread marks the packet
            // received, the next refresh shows the received image.
            ivRedPacket.setImageResource(isReceived ? R.drawable.talk_bg_qipao_left_hongaboyiling : R.drawable.talk_bg_qipao_left_hongabo);
        }
    }
}
