/*
 * Abstract chat bubble for a recommended-friend card. Subclasses choose only the layout through
 * getResId. refreshSendStatus fills in the avatar, the VIP name with gender, a constellation icon
 * worked out from the birthday, and a tap that opens the recommended user's profile. A long press
 * on the card goes to the base class's long-click handling through longClickAvatar.
 */
package com.ralrelio.xiaodupi.controller.main.chat.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.RecommendFriendMessage;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;
import unnamed.ConstellationUtils;
import unnamed.DateFormatter;
import unnamed.ImageLoader;
import unnamed.ImageRequestBuilder;
import unnamed.ProfileNavigator;
import unnamed.UserManager;

public abstract class ChatRecommendFriendBaseView extends ChatMessageBaseView {

    @BindView(2131495616)
    ImageView userHeadIV;

    @BindView(2131494366)
    VipNameView tvUserName;

    @BindView(2131493842)
    ImageView constellationIV;

    @BindView(2131493349)
    RelativeLayout contentLayout;

    public ChatRecommendFriendBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void refreshSendStatus() {
        super.refreshSendStatus();
        // Views are filled only for RecommendFriendMessage content; for any other content they
        // keep their earlier state.
        if (message.getMsgContent() instanceof RecommendFriendMessage) {
            final RecommendFriendMessage friendMessage = (RecommendFriendMessage) message.getMsgContent();
            String headImageUrl = friendMessage.getImage();
            if (UserManager.INSTANCE.flagged && friendMessage.getIllegalStatus() > MessageContent.ILLEGAL_STATUS_UNKNOW) {
                headImageUrl = UserManager.INSTANCE.sessionKey;
            }

            ImageRequestBuilder requestBuilder = ImageLoader.with(getContext())
                    .setUrl(headImageUrl);
            // The default image shows while the avatar is loading.
            requestBuilder.placeholderRes = R.drawable.default_image;
            requestBuilder.into(userHeadIV);

            tvUserName.setNameWithGender(friendMessage.getVipLevel(), friendMessage.getName(), friendMessage.getXdpGender());

            if (!TextUtils.isEmpty(friendMessage.getBirthday())) {
                // The birthday is read as year-month-day separated by '-'. For example,
                // "1995-08-21" gives month 8 and day 21. Fewer than three parts, or parts that are
                // not numbers, make this throw.
                String[] dateStrs = friendMessage.getBirthday().trim().split("-");
                int constellation = DateFormatter.getConstellation(Integer.parseInt(dateStrs[1]), Integer.parseInt(dateStrs[2]));
                // -1 means no constellation was found for that month and day, so the icon is
                // hidden.
                if (constellation != -1) {
                    constellationIV.setImageDrawable(ConstellationUtils.getConstellationDrawable(getContext(), constellation));
                    constellationIV.setVisibility(View.VISIBLE);
                } else {
                    constellationIV.setVisibility(View.GONE);
                }
            } else {
                constellationIV.setVisibility(View.GONE);
            }

            // The listener is replaced on every refresh and captures this message's data, so a tap
            // always opens the profile of the uid currently shown.
            contentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileNavigator.openUserProfile(getContext(), String.valueOf(friendMessage.getUid()), false);
                }
            });
        }
    }

    /**
     * Called by the binding's long-click listener on content_layout; the result of the base
     * class's onLongClick decides whether the press is consumed.
     */
    @Override
    @OnLongClick(2131493349)
    boolean longClickAvatar() {
        return super.onLongClick(contentLayout);
    }

}
