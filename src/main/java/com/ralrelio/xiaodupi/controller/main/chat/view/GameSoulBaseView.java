/*
 * Shared chat bubble for game-soul apply and accept messages; the left and right subclasses supply
 * the layout. The constructor registers this view as the long-click handler on the bubble.
 * refreshSendStatus picks the bubble background from the content type and from whether the current
 * user sent the message.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameSoulAcceptMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.GameSoulApplyMessage;

import unnamed.R;

public class GameSoulBaseView extends ChatMessageBaseView {
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    public GameSoulBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Relies on contentLayout having been bound during the super constructor; the field would
        // still be null if it were touched before super returns.
        super(context, attrs, defStyleAttr);
        contentLayout.setOnLongClickListener(this);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        // Own messages and received ones get different drawables. Content of any other type leaves
        // the background unchanged, and final keeps subclasses from changing this choice.
        if (message.getMsgContent() instanceof GameSoulApplyMessage) {
            if (message.isSelfSend()) {
                contentLayout.setBackgroundResource(R.drawable.lt_image_yaoqingdijieqiyuewofa);
            } else {
                contentLayout.setBackgroundResource(R.drawable.lt_image_yaoqingdijieqiyue);
            }
        } else if (message.getMsgContent() instanceof GameSoulAcceptMessage) {
            if (message.isSelfSend()) {
                contentLayout.setBackgroundResource(R.drawable.lt_image_chenggongdijieqiyue1);
            } else {
                contentLayout.setBackgroundResource(R.drawable.lt_image_chenggongdijieqiyue);
            }
        }
    }

}
