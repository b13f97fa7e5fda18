/*
 * Finds the count TextView under the source view for ChatMessageCountNoticeView and clears it
 * again in unbind. The lookup throws if the layout lacks a TextView with that id, and a second
 * unbind throws as well.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ChatMessageCountNoticeView_ViewBinding implements Unbinder {
    private ChatMessageCountNoticeView target;

    public ChatMessageCountNoticeView_ViewBinding(ChatMessageCountNoticeView target, View source) {
        this.target = target;

        target.messageCountTV = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'messageCountTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatMessageCountNoticeView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageCountTV = null;
    }
}
