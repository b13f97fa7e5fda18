package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.R;

/**
 * Incoming-side image row; only the layout differs from the base.
 */
public class ChatImageLeftView extends ChatImageBaseView {
    /** Bound by its _ViewBinding (the incoming side's plain name label); it hides the base's name row. */
    TextView groupMemberName;

    public ChatImageLeftView(Context context) {
        super(context);
    }

    public ChatImageLeftView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_station_chat_image_message_left;
    }

    /**
     * Final here, so subclasses cannot change the base content update.
     */
    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
    }
}
