/*
 * Chat row with a single public text view for callers to fill. Both constructors inflate the row
 * layout into the view itself and bind that text view.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.R;

public class ChatWithDrawView extends LinearLayout {
    @BindView(2131493351)
    public TextView timeText;

    public ChatWithDrawView(Context context) {
        super(context);
        initView();
    }

    public ChatWithDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Both constructors call this; inflating with attachToRoot true is what lets
     * ButterKnife.bind(this) find timeText inside this view.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_chat_with_draw_item, this, true);
        ButterKnife.bind(this);
    }
}
