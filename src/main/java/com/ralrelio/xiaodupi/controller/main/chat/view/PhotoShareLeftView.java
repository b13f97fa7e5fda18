/*
 * Left-side photo share bubble: it uses the left layout and also binds the message container
 * rlMessage, while all display logic comes from the base.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;

import unnamed.R;

public class PhotoShareLeftView extends PhotoShareBaseView {

    /**
     * Filled by PhotoShareLeftView_ViewBinding; nothing else in this class reads it.
     */
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;

    public PhotoShareLeftView(Context context) {
        // The byte argument only selects the private constructor, which passes no attributes and
        // style 0.
        this(context, (byte)0);
    }

    private PhotoShareLeftView(Context context, byte ignored) {
        this(context, null, 0);
    }

    public PhotoShareLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_photo_share_message_left;
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
    }
}
