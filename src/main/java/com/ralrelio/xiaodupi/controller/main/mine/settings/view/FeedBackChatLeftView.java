/*
 * The other party's text bubble in the feedback chat. It uses the left feedback layout and, after
 * the shared text setup, gives the text view its bubble background.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.R;

/**
 * 意见反馈聊天列表 对方
 */

public class FeedBackChatLeftView extends FeedBackChatBaseView {
    public FeedBackChatLeftView(Context context) {
        // Delegates with no attributes and default style 0.
        this(context, null, 0);
    }

    public FeedBackChatLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_settings_feedback_left;
    }

    @Override
    public void setData(FriendChatItem chatItem) {
        super.setData(chatItem);
        textView.setBackgroundResource(R.drawable.lt_item_liaotian_you_duihuakuang);
    }
}
