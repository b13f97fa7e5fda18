/*
 * Shows a relationship-test service message as a card with a title, the two participants' names
 * and a numbered list of questions. Both constructors set the card's width after the base
 * constructor returns. refreshContent fills the card only when the content is a SocialTestMessage;
 * otherwise it does only what the superclass does.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialTestMessage;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatServiceMessageBaseView;

import java.util.List;

import unnamed.ClassNameUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.R;

/**
 * Description:关系测试消息 View
 */

public class ChatSocialTestView extends ChatServiceMessageBaseView {
    @BindView(R.id.relation_sign)
    RelativeLayout relationSign;
    @BindView(R.id.relation_title)
    XDPTextView relationTitle;
    @BindView(R.id.relation_content)
    XDPTextView relationContent;
    @BindView(R.id.relation_user)
    XDPTextView relationUser;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;

    public ChatSocialTestView(Context context) {
        super(context);
        adjustBgWidth();
    }

    public ChatSocialTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustBgWidth();
    }

    /**
     * Sets the width from element 0 of LayoutWidthCalculator's result, and assumes rlBg sits in a
     * RelativeLayout. requestLayout applies the changed params.
     */
    private void adjustBgWidth() {
        int width = LayoutWidthCalculator.calculate(rlBg)[0];
        ((RelativeLayout.LayoutParams) rlBg.getLayoutParams()).width = width;
        rlBg.requestLayout();
    }

    @Override
    protected int getResId() {
        return R.layout.view_local_social_message_other;
    }

    @Override
    public final void refreshContent() {
        super.refreshContent();
        if (this.message.getMsgContent() instanceof SocialTestMessage) {
            SocialTestMessage message = (SocialTestMessage) this.message.getMsgContent();
            relationSign.setBackgroundResource(R.drawable.talk_image_guanxirenwu);
            relationTitle.setText(message.getTitle());
            // Each name gets an "@" prefix and a ClassNameUtils.SEPARATOR suffix, and the two
            // names go on separate lines.
            String nameOne = "@" + message.getNickNameOne() + ClassNameUtils.SEPARATOR;
            String nameTwo = "@" + message.getNickNameTwo() + ClassNameUtils.SEPARATOR;
            relationUser.setText(nameOne + "\n" + nameTwo);
            relationUser.setTextColor(Color.parseColor("#FFAA33"));
            relationUser.setVisibility(VISIBLE);
            relationContent.setText("");
            List<String> questions = message.getQuestions();
            String questionStr = "";
            // Lines are numbered from 1, with a newline between them but none after the last. For
            // example, ["A","B"] gives "1.A\n2.B". An empty list leaves the text empty, and a null
            // list would throw.
            for (int i = 0; i < questions.size(); i++) {
                questionStr += (i + 1) + "." + questions.get(i) + (i == questions.size() - 1 ? "" : "\n");
            }
            relationContent.setText(questionStr);
        }
    }
}
