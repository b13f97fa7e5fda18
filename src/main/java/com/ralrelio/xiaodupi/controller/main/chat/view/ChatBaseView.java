/*
 * Stores the context, the bound message and the conversation target in protected fields for
 * subclasses to read. Only getMessage exposes the message to other code, while setConversation and
 * setData just replace the stored references.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;

/**
 * Base of every chat row: it inflates the subclass's layout (getResId) into itself and binds its
 * views, so the subclass constructors can use them; setData keeps the bound message and the chat
 * screen hands in the conversation's target (friend, discussion or association).
 */
public class ChatBaseView extends LinearLayout {
    protected Context context;
    protected DPMessage message;
    protected IConversationTarget conversation;

    public ChatBaseView(Context context) {
        // Delegates with no attributes and style 0, so every row goes through the same inflate
        // path.
        this(context, null, 0);
    }

    public ChatBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // getResId is an overridable call made during construction, before subclass fields are
        // set, so an override should return a constant layout id. It is also called twice here.
        if (getResId() != 0) {
            LayoutInflater.from(context).inflate(getResId(), this, true);
            // Binding happens only after inflating, so a row that returns 0 has no views bound.
            ButterKnife.bind(this);
        }
    }

    /** The row's layout; 0 inflates nothing. */
    protected int getResId() {
        return 0;
    }

    public void setConversation(IConversationTarget conversation) {
        this.conversation = conversation;
    }

    public void setData(DPMessage message) {
        this.message = message;
    }

    public DPMessage getMessage() {
        return message;
    }
}
