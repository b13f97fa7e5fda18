/*
 * Supplies the right-side photo-share layout id through getResId for PhotoShareBaseView; both
 * public constructors funnel into the three-argument one.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class PhotoShareRightView extends PhotoShareBaseView {
    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_photo_share_message_right;
    }

    public PhotoShareRightView(Context context) {
        this(context, null);
    }

    /**
     * Private, so outside code can only use the Context-only or the three-argument constructor.
     */
    private PhotoShareRightView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoShareRightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
