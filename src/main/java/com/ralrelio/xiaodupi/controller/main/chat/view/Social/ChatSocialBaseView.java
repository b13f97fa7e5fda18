/*
 * Renders a social-relationship chat message (a request, an acceptance or a removal) and opens the
 * relationship screen when it is tapped. The constructor enables long-press on the content bubble
 * and sets the width of the background frame. refreshSendStatus reads the message's social type to
 * choose which area is shown: the bubble with the avatar and a sentence, or the local card with a
 * title and a description. The left and right subclasses supply the layout, and instanceof checks
 * here pick the matching bubble backgrounds. Clicks on either area build an Intent for
 * FriendSocialActivity from the current message.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view.Social;

import android.content.Context;
import android.content.Intent;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.SocialMessage.SocialMessage;
import com.ralrelio.xiaodupi.controller.main.chat.friend.FriendSocialActivity;
import com.ralrelio.xiaodupi.controller.main.chat.view.ChatMessageBaseView;

import unnamed.ImClient;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.LayoutWidthCalculator;
import unnamed.R;

/**
 * 请求加社交消息的View
 */

public class ChatSocialBaseView extends ChatMessageBaseView {

    /**
     * Outer container that only the "accept" branch makes visible; each SocialMessage refresh
     * hides it first.
     */
    @BindView(R.id.rl_content_root)
    RelativeLayout rlContentRoot;

    @BindView(R.id.fl_bg)
    FrameLayout flBg;

    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.relation_iv)
    RoundedImageView relationIV;
    @BindView(R.id.relation_name_tv)
    XDPTextView relationNameTV;
    /**
     * Local confirmation card, hidden at the start of every refresh and shown only for the
     * "accept" type.
     */
    @BindView(R.id.view_local_social_message)
    RelativeLayout localSocialLayout;
    @BindView(R.id.relation_title)
    XDPTextView relationTitle;
    @BindView(R.id.relation_describe)
    XDPTextView relationDescribe;
    @BindView(R.id.content_text)
    TextView contentTV;

    /**
     * The bound fields are used right after super, so the base constructor must already have
     * inflated the layout and bound them; otherwise these lines throw.
     */
    public ChatSocialBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentLayout.setOnLongClickListener(this);
        adjustBgWidth();

    }

    /**
     * Takes element 0 of the array from LayoutWidthCalculator as the width. The cast requires
     * flBg's parent to be a RelativeLayout. requestLayout is needed because changing the params
     * object in place does not trigger a new layout pass.
     */
    private void adjustBgWidth() {
        int width = LayoutWidthCalculator.calculate(flBg)[0];
        ((RelativeLayout.LayoutParams) flBg.getLayoutParams()).width = width;
        flBg.requestLayout();
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        // Each refresh starts with the areas hidden, and only the matching type turns its parts
        // back on. An unknown social type therefore leaves the bubble and the card hidden.
        // Non-social content changes only this card.
        localSocialLayout.setVisibility(View.GONE);

        if (this.message.getMsgContent() instanceof SocialMessage) {
            SocialMessage message = (SocialMessage) this.message.getMsgContent();
            ImageRequestBuilder request = ImageUtils.with(getContext()).setUrl(message.getImage());
            request.placeholderRes = R.drawable.lt_image_shituguanxi;
            request.into(relationIV);
            rlContentRoot.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            // The type is tested with three separate ifs, so at most one matches. A null social
            // type would throw here.
            if (message.getSocialType().equals("new")) {
                relationNameTV.setText("你要不要做我的" + message.getObject() + "啊？");
                contentLayout.setVisibility(View.VISIBLE);
            }

            if (message.getSocialType().equals("accept")) {
                contentTV.setText("同意咯(*￣∇￣*) ");
                rlContentRoot.setVisibility(View.VISIBLE);
                localSocialLayout.setVisibility(View.VISIBLE);
                relationTitle.setText(message.getName());
                relationDescribe.setText("认证成功！你们已经是\n" + message.getName() + "关系啦！");
            }

            // For a removal, the bubble uses plain text backgrounds. Its width percent is set from
            // the chat_common_bg_width fraction (base 1, so the raw fraction). The avatar is
            // loaded anyway.
            if (message.getSocialType().equals("remove")) {
                contentLayout.setVisibility(View.VISIBLE);
                if (this instanceof ChatSocialLeftView) {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_left_text);
                } else if (this instanceof ChatSocialRightView) {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_right_text2);
                }
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                layoutParams.getPercentLayoutInfo().widthPercent = getResources().getFraction(R.fraction.chat_common_bg_width, 1, 1);
                contentLayout.setLayoutParams(layoutParams);
                relationNameTV.setText("我们结束"+message.getName()+"关系吧");
            } else {
                if (this instanceof ChatSocialLeftView) {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_left_chuguanxi);
                } else if (this instanceof ChatSocialRightView) {
                    contentLayout.setBackgroundResource(R.drawable.talk_bg_qipao_right_chuguanxi);
                }
            }
        }
    }

    /**
     * Both the bubble and the local card open the same screen.
     */
    @OnClick(
            {R.id.content_layout, R.id.view_local_social_message}
    )
    void ClickSocial() {
        Intent intent = new Intent(getContext(), FriendSocialActivity.class);
        //目标是自己时，改用发送者的 uid
        intent.putExtra("targetId", this.message.getTargetId().equals(ImClient.InstanceHolder.instance.userId) ? String.valueOf(this.message.getSenderUid()) : this.message.getTargetId());
        intent.putExtra("convType", this.message.getConvType());
        intent.putExtra("selfSend", this.message.isSelfSend());
        // The cast assumes the content is a SocialMessage; any other content type throws
        // ClassCastException here.
        intent.putExtra("apply_id", ((SocialMessage) this.message.getMsgContent()).getApply_id());
        getContext().startActivity(intent);
    }
}
