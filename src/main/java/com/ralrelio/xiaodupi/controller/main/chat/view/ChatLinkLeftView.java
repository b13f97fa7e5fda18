package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.R;

/**
 * Incoming-side link row; only the layout resource differs.
 */
public class ChatLinkLeftView extends ChatLinkBaseView {
    /** Bound by its _ViewBinding (the incoming side's plain name label); it hides the base's name row. */
    TextView groupMemberName;

    public ChatLinkLeftView(Context context) {
        this(context, null, 0);
    }

    public ChatLinkLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_link_message_left;
    }

    /**
     * Final, so the base update logic cannot be overridden further down.
     */
    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
    }
}
