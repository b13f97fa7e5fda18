/*
 * Packet row for messages received from others, using the chat_packet_left_view layout. In
 * conversations of type 1 it also shows the sender's member name, coloured by gender, above the
 * packet.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import unnamed.ChatViewUtils;

public class ChatPacketLeftView extends ChatPacketBaseView {

    @BindView(R.id.groupMemberName)
    public TextView groupMemberName;

    public ChatPacketLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.chat_packet_left_view;
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        // Type 1 is handled as a discussion, so the conversation must be a DPDiscussion or the
        // cast throws.
        if(message.getConvType() == 1 && message.getUser() != null)
        {
            // The name is looked up through the discussion by uid, with the nickname passed as the
            // fallback value.
            groupMemberName.setText(ChatViewUtils.getMemberName((DPDiscussion)conversation, message.getUser().getUid(), message.getUser().getNickname()));

            ChatViewUtils.applyGenderColor(message.getUser().getUserInfo().getGender(), groupMemberName);

            // This method only ever sets the label to VISIBLE and never hides it.
            groupMemberName.setVisibility(VISIBLE);
        }
    }
}
