/*
 * Plain container whose content is the chat header layout, inflated with this view as the root and
 * attached to it, so the layout's views become its children. The one-argument constructor passes
 * null attributes and a style of 0.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import unnamed.R;

public class ChatHeaderView extends RelativeLayout {

    public ChatHeaderView(Context context) {
        this(context, null, 0);
    }

    public ChatHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_chat_header, this, true);
    }
}
