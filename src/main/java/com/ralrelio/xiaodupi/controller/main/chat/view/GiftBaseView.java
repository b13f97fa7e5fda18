/*
 * Shared chat bubble for gift messages; the subclasses only choose a left or right layout. The
 * constructor registers the bubble for long clicks. For GiftMessage content, refreshSendStatus
 * fills in the sender's vip name and role and shows the gift image or zip animation with a default
 * placeholder. It then writes a caption whose form depends on whether the conversation is a friend
 * chat or an association.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.common.MentionedInfo;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.gift.GiftMessage;
import com.ralrelio.xiaodupi.view.DPGiftView.DPGiftView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ContactNameUtils;
import unnamed.R;

public class GiftBaseView extends ChatMessageBaseView {
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.tv_gift_name)
    TextView giftName;
    @BindView(R.id.dp_gift_view)
    DPGiftView dpGiftView;
    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public GiftBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentLayout.setOnLongClickListener(this);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof GiftMessage) {
            bindVipName(groupMemberName,tvRole);
            GiftMessage giftMessage = (GiftMessage)message.getMsgContent();
            dpGiftView.showGift(giftMessage.getImage(),giftMessage.getZipUrl(),R.drawable.default_image);
            // In a friend chat the caption frames only the gift name. Conversations that are
            // neither type leave the caption unchanged.
            if(conversation instanceof DPFriend){
                giftName.setText("~"+giftMessage.getName()+"送给你~");
            }else if(conversation instanceof DPAssociation){//群聊接收礼物
                MentionedInfo gift = giftMessage.getMentionedInfo();
                // Only the first mentioned uid is shown. With no mention info or an empty list,
                // the caption is not set and keeps its previous text.
                if(gift != null && gift.uids != null && gift.uids.size() > 0){
                    long uid = gift.uids.get(0);
                    String displayName = ContactNameUtils.getDisplayName(conversation,String.valueOf(uid));
                    // For example, gift name Rose and a first uid 42 whose display name is Ann
                    // give Rose送给@Ann.
                    giftName.setText(String.format("%s送给@%s",giftMessage.getName(),displayName));
                }
            }
        }
    }
}
