/*
 * Shows a conversation notification as one line of text, which it takes from the message content's
 * getConversationStr after ChatBaseView has handled the message.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.R;

public class ChatDiscussionNotifyView extends ChatBaseView {

    @BindView(R.id.content_text)
    public TextView contentText;


    public ChatDiscussionNotifyView(Context context) {
        super(context);
    }

    @Override
    protected int getResId() {
        return R.layout.view_chat_notify_item;
    }

    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
        // The content is used without a type check, so the message must carry content or this line
        // throws.
        contentText.setText(msg.getMsgContent().getConversationStr());
    }
}
