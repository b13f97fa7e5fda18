/*
 * A concrete birthday row that only supplies the layout to inflate; all text handling comes from
 * BirthdayBaseView.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class BirthdayView extends BirthdayBaseView {
    public BirthdayView(Context context) {
        // Both shorter constructors end in the three-argument one, with no attributes and a style
        // of 0.
        this(context, null);
    }

    private BirthdayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BirthdayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_birthday_message;
    }

}
