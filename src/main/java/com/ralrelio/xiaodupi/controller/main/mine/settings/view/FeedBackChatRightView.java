/*
 * The user's own text bubble in the feedback chat, with the right-hand layout, an avatar view, and
 * its own bubble background applied after the shared text setup.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.R;

/**
 * 意见反馈聊天列表 己方
 */

public class FeedBackChatRightView extends FeedBackChatBaseView {
    /**
     * Hides the base class's textView. Both binders fill their field from the same content_text
     * id, so both fields point at one widget.
     */
    @BindView(R.id.content_text)
    TextView textView;
    @BindView(R.id.avatar)
    RoundedAvatarView avatarView;

    public FeedBackChatRightView(Context context) {
        this(context, null, 0);
    }

    public FeedBackChatRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_settings_feedback_right;
    }

    @Override
    public void setData(FriendChatItem chatItem) {
        super.setData(chatItem);
        textView.setBackgroundResource(R.drawable.lt_item_feedback);
    }
}
