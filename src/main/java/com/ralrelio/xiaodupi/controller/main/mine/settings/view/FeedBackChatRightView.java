package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.ResourceIds;

/**
 * 意见反馈聊天列表 己方
 */

public class FeedBackChatRightView extends FeedBackChatBaseView {
    /**
     * This field hides the base's textView. Both are bound to content_text, so they refer to the
     * same view; keep the ids matching.
     */
    @BindView(ResourceIds.IdRes.content_text)
    TextView textView;
    @BindView(ResourceIds.IdRes.avatar)
    RoundedAvatarView avatarView;

    public FeedBackChatRightView(Context context) {
        this(context, null, 0);
    }

    public FeedBackChatRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return ResourceIds.LayoutRes.list_item_settings_feedback_right;
    }

    /**
     * The bubble background is set after the base setData has filled the text.
     */
    @Override
    public void setData(FriendChatItem chatItem) {
        super.setData(chatItem);
        textView.setBackgroundResource(ResourceIds.DrawableIds.lt_item_feedback);
    }
}
