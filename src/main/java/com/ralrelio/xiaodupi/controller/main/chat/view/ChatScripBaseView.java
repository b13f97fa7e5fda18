/*
 * Base bubble for scrip messages; the left and right subclasses supply the layout. The constructor
 * registers the view itself as the long-click handler of the content area, and refreshSendStatus
 * shows the VIP badge when the sender's VIP level is above 0.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.ScripMessage;

/**
 * 纸条消息 基类
 */
public class ChatScripBaseView extends ChatMessageBaseView {

    @BindView(2131493349)
    RelativeLayout contentLayout;

    @BindView(2131494070)
    ImageView ivVip;

    public ChatScripBaseView(Context context) {
        this(context, (byte) 0);
    }

    private ChatScripBaseView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ChatScripBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // contentLayout must already be bound when the super constructor returns, or this call
        // fails.
        contentLayout.setOnLongClickListener(this);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();

        // When the content is not a ScripMessage, or there is no user, the badge keeps its earlier
        // visibility.
        if (message.getMsgContent() instanceof ScripMessage && message.getUser() != null) {
            if (message.getUser().getUserInfo().getVipLevel() > 0) {
                //vip
                ivVip.setVisibility(VISIBLE);
            } else {
                ivVip.setVisibility(GONE);
            }
        }
    }
}
