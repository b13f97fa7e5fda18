/*
 * Notice row for a red-packet receipt message. setData shows the receipt text worked out for the
 * current user, and adds an extra line when that user's own packet has been fully claimed.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ReceiveRedPacketMessage;

import unnamed.R;
import unnamed.UserManager;

public class ChatReceiveRedPacketView extends ChatBaseView {

    @BindView(2131493351)
    public TextView contentText;

    @BindView(2131495368)
    public TextView tvExtra;

    public ChatReceiveRedPacketView(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_notify_item;
    }

    @Override
    public void setData(DPMessage message) {
        super.setData(message);

        if (message.getMsgContent() instanceof ReceiveRedPacketMessage) {
            final ReceiveRedPacketMessage msgContent = (ReceiveRedPacketMessage) message.getMsgContent();

            // With no stored user id, neither text view is touched, so both keep whatever they
            // showed before.
            if (!TextUtils.isEmpty(UserManager.INSTANCE.getUserId(getContext()))) {
                // The stored id must be numeric; Long.valueOf throws NumberFormatException
                // otherwise.
                long userId = Long.valueOf(UserManager.INSTANCE.getUserId(getContext()));
                contentText.setText(msgContent.getReceiveStr(userId));
                //红包被领光，提示文案
                if (message.getConvType() != 0 && msgContent.getIsFinish() == 1 && userId == msgContent.getSendUid()) {
                    // The notice appears only when the conversation type is not 0, isFinish equals
                    // 1 and the current user sent the packet.
                    tvExtra.setText("你的红包被领完啦");
                    tvExtra.setVisibility(VISIBLE);
                } else {
                    // The notice is hidden in every other case, so a reused row does not keep an
                    // earlier notice.
                    tvExtra.setVisibility(GONE);
                }
            }

        }

    }
}
