/*
 * Fills a whisper text row. The constructor hands long-presses on the text to this view's own
 * listener. refreshSendStatus lets the parent refresh first, then reads the whisper content into
 * textContent and fills the text and the VIP badge from it. Subclasses share the bound fields and
 * textContent.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Whisper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.WhisperMessage.WhisperTextMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;

import unnamed.PhotoItemListener;
import unnamed.R;

/**
 * Shared whisper (悄悄话) text row: it keeps the bound whisper and shows its text and the sender's
 * VIP badge; the incoming side hides the text until the whisper is opened.
 */
public abstract class ChatWhisperTextBaseView extends ChatMessageBaseView {
    @BindView(R.id.content_text)
    public TextView textView;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * Set only when a refresh finds a WhisperTextMessage. It is null before the first such refresh
     * and keeps its last value if later content is of another type.
     */
    protected WhisperTextMessage textContent;

    public ChatWhisperTextBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // textView is used right after super returns, so it has to be bound by the parent
        // constructor. Passing this compiles only because the class is a long-click listener
        // through inheritance.
        textView.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        // The parent's status refresh runs before the whisper fields are filled, so anything it
        // sets on shared views can be overwritten below.
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof WhisperTextMessage) {
            textContent = (WhisperTextMessage) message.getMsgContent();
            PhotoItemListener.setContentText(getContext(), textView, textContent.getContent(), "", true, null, null);
            // The badge shows only when the message has a user whose VIP level is above zero. For
            // example, level 0 hides it, level 2 shows it, and a message with no user hides it.
            boolean vip = message.getUser() != null && message.getUser().getUserInfo().getVipLevel() > 0;
            ivVip.setVisibility(vip ? VISIBLE : GONE);
        }
    }
}
