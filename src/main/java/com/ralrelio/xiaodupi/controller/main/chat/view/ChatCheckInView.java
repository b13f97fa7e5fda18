/*
 * Shows a check-in chat message: the sender's avatar and display name, the check-in text, an
 * optional role badge, and a tip with the continuous and total day counts. setData runs
 * ChatBaseView's setData first and then reads the message and conversation fields that base holds.
 * Later, clickContainer uses the same stored message to open the sender's profile.
 * ChatCheckInView_ViewBinding wires the views and the container click.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CheckInMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import unnamed.ContactNameUtils;
import unnamed.R;
import unnamed.UserNavigator;

/**
 * 打卡相关
 */
public class ChatCheckInView extends ChatBaseView {

    @BindView(R.id.rav_user_head)
    RoundedAvatarView ravUserHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_check_in)
    TextView tvCheckIn;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    public ChatCheckInView(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_check_in;
    }

    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
        MessageContent content = msg.getMsgContent();
        if (content instanceof CheckInMessage) {
            CheckInMessage checkInMessage = (CheckInMessage) content;
            // Avatar and name are written only when the message carries a user; otherwise those
            // two views keep what they showed before.
            if (msg.getUser() != null) {
                ravUserHead.bindUserInfo(msg.getUser().getUserInfo());
                // The display name is looked up in this conversation by the user's uid, and the
                // nickname is passed as the fallback.
                String displayName = ContactNameUtils.getDisplayNameOrFallback(conversation, msg.getUser().getUid(), msg.getUser().getNickname());
                tvUserName.setText(displayName);
            }
            tvCheckIn.setText(checkInMessage.getText());

            //显示权限
            DPAssociationUser searchUser = conversation.searchUserByUid(String.valueOf(msg.getSenderUid()));
            // The badge shows only for conversation type 2 with a sender found by uid who has
            // operation authority; in every other case it is hidden with GONE, so it takes no
            // space.
            if (conversation.getConvType() == 2 && searchUser != null && searchUser.hasOperationAuthority()) {
                tvRole.setText(searchUser.getRoleName());
                tvRole.setVisibility(VISIBLE);
            } else {
                tvRole.setVisibility(GONE);
            }

            //Tip
            int cDay = Math.max(checkInMessage.getContinuityDay(), 1);
            // Both counts are clamped to at least 1, so a message reporting 0 continuous and 5
            // total days gives a tip formatted with 1 and 5.
            int aDay = Math.max(checkInMessage.getAccumulativeDay(), 1);
            // The string resource receives the two counts as strings, continuous first and total
            // second.
            tvTip.setText(getResources().getString(R.string.association_check_in_tip, String.valueOf(cDay), String.valueOf(aDay)));
        }
    }

    @OnClick(R.id.cl_container)
    void clickContainer() {
        // Does nothing if the message has no user, as setData also checks for it.
        if (message.getUser() == null) {
            return;
        }
        UserNavigator.openUserProfile(getContext(), message.getUser().getUid(), true);
    }

}
