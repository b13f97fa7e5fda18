/*
 * Shows one of two event cards in chat: a CommonEventMessage with its single event text, or a
 * FirstCommonEventMessage with an @-mention of a nickname and several event lines. The constructor
 * sets rlBg's width to a value measured by LayoutWidthCalculator. setData then fills the title,
 * the mention and the event text for whichever of the two content types arrived. Content of any
 * other type leaves all views as they were.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommonEventMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.FirstCommonEventMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;

import java.util.List;

import unnamed.ClassNameUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.R;

public class  ChatCommonEventView extends ChatBaseView {
    @BindView(R.id.tv_common_event)
    XDPTextView tvCommonEvent;

    @BindView(R.id.relation_user)
    XDPTextView relationUser;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    public ChatCommonEventView(Context context) {
        this(context, null);
    }

    private ChatCommonEventView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCommonEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rlBg must already be bound when super returns, or this line throws; only the first
        // element of the measured array is used, as the width.
        int[] realWidth = LayoutWidthCalculator.measureView(rlBg);
        // The cast requires rlBg's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBg.getLayoutParams();
        layoutParams.width = realWidth[0];
        // requestLayout makes the new width take effect on the next layout pass.
        rlBg.requestLayout();
    }

    @Override
    protected int getResId() {
        return R.layout.list_item_station_chat_common_event;
    }


    @Override
    public void setData(DPMessage msg) {
        super.setData(msg);
        MessageContent content = msg.getMsgContent();
        if (content instanceof CommonEventMessage) {
            // Both branches set the mention's visibility and the title, so nothing from an earlier
            // message of the other type stays visible.
            relationUser.setVisibility(GONE);
            tvCommonEvent.setText("");
            tvCommonEvent.setText(((CommonEventMessage) content).getEventText());
            tvTitle.setText("小纪念");
        } else if (content instanceof FirstCommonEventMessage) {
            // For nickname "Ann" the mention reads "@Ann" followed by MENTION_SEPARATOR, drawn in
            // a fixed orange.
            String at = "@" + ((FirstCommonEventMessage) content).getNickName() + ClassNameUtils.MENTION_SEPARATOR;
            relationUser.setText(at);
            relationUser.setTextColor(Color.parseColor("#FF961B"));
            relationUser.setVisibility(VISIBLE);
            // Cleared first because the loop below only appends.
            tvCommonEvent.setText("");
            List<String> eventTexts = ((FirstCommonEventMessage) content).getEventTexts();
            // Lines are joined with a newline between them and none after the last, so ["a", "b"]
            // becomes "a\nb"; an empty list leaves the text empty.
            for (int i = 0; i < eventTexts.size(); i++) {
                tvCommonEvent.append(eventTexts.get(i) + (i == eventTexts.size() - 1 ? "" : "\n"));
            }
            tvTitle.setText("小巧合");
        }
    }

}
