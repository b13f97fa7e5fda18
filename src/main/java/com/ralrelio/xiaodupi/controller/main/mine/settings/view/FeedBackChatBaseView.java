/*
 * Renders a feedback chat message's text into the bound content_text view, after the chat base
 * view's own setData. Subclasses pick the layout through getResId and set the bubble background.
 */
package com.ralrelio.xiaodupi.controller.main.mine.settings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;
import com.ralrelio.xiaodupi.model.chat.FriendChatItem;

import unnamed.PhotoItemListener;
import unnamed.R;

/**
 * 意见反馈聊天列表
 */

public class FeedBackChatBaseView extends ChatMessageBaseView {
    @BindView(R.id.content_text)
    public TextView textView;

    public FeedBackChatBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(FriendChatItem chatItem) {
        super.setData(chatItem);

        // Unknown message types and null content get a fixed notice instead. The notice is written
        // into the item itself, so the item keeps it after this call.
        if (chatItem.isUnknown() || chatItem.content == null) {
            chatItem.content = "【温馨提示：小主当前版本不支持查看此类消息~ 快去升级版本吧】";
        }

        PhotoItemListener.setRichText(getContext(), textView, chatItem.content, "", true, null, null);
    }
}
