/*
 * Draws a shared-link chat message as a bubble with the link's title and cover image, and opens
 * the share URL when the bubble is tapped. refreshSendStatus fills the views only when the content
 * is a LinkMessage. It picks the right or left bubble background by whether the current user sent
 * the message. The tap handler is attached by the matching view binding, which calls ClickLink on
 * the content layout.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.LinkMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.UrlRouter;

public class ChatLinkBaseView extends ChatMessageBaseView {
    @BindView(R.id.content_text)
    XDPTextView textView;

    @BindView(R.id.link_image_content)
    RoundedImageView ivLinkImage;

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    @BindView(R.id.tv_group_member_name)
    VipNameView groupMemberName;
    @BindView(R.id.tv_role)
    TextView tvRole;

    public ChatLinkBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Long presses on the bubble go to this view's listener; contentLayout must already be
        // bound by the base constructor.
        contentLayout.setOnLongClickListener(this);
    }

    @Override
    protected void refreshSendStatus() {
        super.refreshSendStatus();
        if (message.getMsgContent() instanceof LinkMessage) {
            bindVipName(groupMemberName, tvRole);

            LinkMessage linkMessage = (LinkMessage) message.getMsgContent();
            textView.setText(linkMessage.getShareTitle());
            ImageRequestBuilder requestBuilder = ImageUtils.with(getContext())
                    .setUrl(linkMessage.getShareImage());
            // The placeholder drawable shows until the share image loads.
            requestBuilder.placeholderRes = R.drawable.yf_top_image_lianjiezhanwei;
            requestBuilder.into(ivLinkImage);
            // The background changes only when the message has a user; otherwise the layout's
            // default background stays.
            if (message.getUser() != null) {
                message.getUser().getUserInfo();
                if (message.isSelfSend()) {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_right_text2);
                } else {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_left_text);
                }
            }
        }
    }

    @OnClick(R.id.content_layout)
    void ClickLink() {
        // Taps on content that is not a link do nothing.
        if (message.getMsgContent() instanceof LinkMessage) {
            LinkMessage linkMessage = (LinkMessage) message.getMsgContent();
            UrlRouter.openUrl(getContext(), linkMessage.getShareUrl(), null);
        }
    }

}
