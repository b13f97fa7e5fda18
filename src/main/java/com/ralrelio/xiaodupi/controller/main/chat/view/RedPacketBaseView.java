/*
 * Shared base for red-packet chat items: it binds the packet image, the sender name and the role,
 * and on a tap posts a GetChatRedPacketInfoEvent carrying the packet id. While attached to a
 * window it is registered on the default EventBus. An UpdateRedPacketStateEvent for its own packet
 * marks the message received, stores it through ImClient and redraws it. The left and right
 * subclasses supply the layout and pick the packet drawable in refreshSendStatus.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.SendRedPacketMessage;
import com.ralrelio.xiaodupi.model.event.im.GetChatRedPacketInfoEvent;
import com.ralrelio.xiaodupi.model.event.im.UpdateRedPacketStateEvent;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import de.greenrobot.event.EventBus;
import unnamed.ImClient;

public class RedPacketBaseView extends ChatMessageBaseView {
    @BindView(R.id.iv_red_packet)
    ImageView ivRedPacket;
    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public RedPacketBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ivRedPacket is used right after super returns, so the superclass constructor must
        // already have inflated and bound the layout. Long clicks go to this view's own
        // OnLongClickListener implementation.
        ivRedPacket.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // Runs after the base refresh, so every status refresh also sets the sender's name and
        // role.
        bindVipName(groupMemberName, tvRole);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.iv_red_packet)
    void clickIvRedPacket() {
        requestPacketInfo();
    }

    protected final void requestPacketInfo() {
        // Does nothing when the message content is not a red packet.
        if (message.getMsgContent() instanceof SendRedPacketMessage) {
            EventBus.getDefault().post(new GetChatRedPacketInfoEvent(((SendRedPacketMessage)message.getMsgContent()).getPacketId()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // greenrobot EventBus throws when the same object is registered twice, so this check lets
        // repeated attach calls pass without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(UpdateRedPacketStateEvent event) {
        if (message.getMsgContent() instanceof SendRedPacketMessage && ((SendRedPacketMessage)message.getMsgContent()).getPacketId() == event.getPacketId()) {
            ((SendRedPacketMessage)message.getMsgContent()).setReceived(true);
            // Regenerated before updateMessage so the stored raw content includes the new received
            // flag; refreshSendStatus then swaps the drawable.
            message.getMsgContent().generateRawTypeAndContent();
            ImClient.InstanceHolder.instance.updateMessage(message);
            refreshSendStatus();
        }
    }
}
