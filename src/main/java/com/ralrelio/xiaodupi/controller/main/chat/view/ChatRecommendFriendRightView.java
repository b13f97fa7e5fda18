/*
 * Right-aligned recommended-friend bubble; it differs from the base only in its layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.R;

public class ChatRecommendFriendRightView extends ChatRecommendFriendBaseView {

    public ChatRecommendFriendRightView(Context context) {
        // Goes through the byte overload to the three-argument constructor with null attributes
        // and default style 0.
        this(context, (byte) 0);
    }

    private ChatRecommendFriendRightView(Context context, byte unused) {
        this(context, null, 0);
    }

    public ChatRecommendFriendRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_recommend_friend_message_right;
    }
}
