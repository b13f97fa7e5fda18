/*
 * Fills a service-message card from a relationship-event task. getResId names the card's layout,
 * and refreshContent copies the task's title and content into the bound views, swaps in the task
 * icon and hides the user line. Nothing here changes unless the message content is a
 * SocialEventTaskMessage.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.content.Context;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialEventTaskMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatServiceMessageBaseView;

import unnamed.R;

/**
 * Relationship-event task card (message type "social_event"): the task's title and text in the
 * same card as the relationship test.
 */
public class ChatSocialEventView extends ChatServiceMessageBaseView {
    /**
     * The sign is a container whose background is replaced with the task image on every refresh,
     * so whatever the layout sets there doesn't show after refresh.
     */
    @BindView(R.id.relation_sign)
    RelativeLayout relationSign;
    @BindView(R.id.relation_title)
    XDPTextView relationTitle;
    @BindView(R.id.relation_content)
    XDPTextView relationContent;
    @BindView(R.id.relation_user)
    XDPTextView relationUser;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    public ChatSocialEventView(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_social_event;
    }

    @Override
    public void refreshContent() {
        // Content of any other type leaves every view exactly as it was before the call.
        if (message.getMsgContent() instanceof SocialEventTaskMessage) {
            SocialEventTaskMessage task = (SocialEventTaskMessage) message.getMsgContent();
            relationSign.setBackgroundResource(R.drawable.talk_image_guanxirenwu);
            relationTitle.setText(task.getTitle());
            relationContent.setText(task.getContent());
            // The user line is always hidden for a task card, whatever the layout's default
            // visibility is.
            relationUser.setVisibility(GONE);
        }
    }
}
