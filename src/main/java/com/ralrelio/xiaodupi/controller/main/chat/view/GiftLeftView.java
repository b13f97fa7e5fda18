/*
 * Received gift bubble. All display logic comes from GiftBaseView; this class only supplies the
 * left-side layout through getResId.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class GiftLeftView extends GiftBaseView {

    public GiftLeftView(Context context) {
        this(context, null);
    }

    /**
     * Passes defStyleAttr 0 and is reached only from the one-argument public constructor.
     */
    private GiftLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_gift_message_left;
    }
}
