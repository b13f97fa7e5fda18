/*
 * View that shows how many new messages are waiting and forwards taps on itself to IMChatActivity.
 * The constructors chain to the three-argument one, which inflates the layout into this view and
 * binds messageCountTV, so setData works right after construction.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.controller.main.chat.friend.IMChatActivity;

import unnamed.R;

public class ChatMessageCountNoticeView extends LinearLayout{

    @BindView(R.id.tv_message_count) TextView messageCountTV;

    public ChatMessageCountNoticeView(Context context) {
        this(context, null);
    }

    public ChatMessageCountNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatMessageCountNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.view_chat_message_count_notice, this);
        ButterKnife.bind(this, rootView);
    }

    public void setData(int count) {
        // Counts above 999 are capped in the label: 1000 shows "999+" while 999 shows the exact
        // number. Zero and negative values appear as given.
        if (count > 999) {
            messageCountTV.setText("999+条新消息");
        } else {
            messageCountTV.setText(count + "条新消息");
        }
    }

    /**
     * The listener keeps a reference to the activity for as long as this view holds it.
     */
    public void setOnClickEvent(final IMChatActivity activity) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onMessageCountNoticeClick();
            }
        });
    }
}
