/*
 * Shows the tip summary for a photo item: a background, the total tip gold, a reward icon and up
 * to three tipper avatars, each opening that user's profile when tapped. setData rebuilds all of
 * it from the PhotoItem on every call.
 */
package com.ralrelio.xiaodupi.controller.main.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.xiaodupi.R;
import com.ralrelio.xiaodupi.model.photo.PhotoItem;
import com.ralrelio.xiaodupi.model.photo.PhotoTipItem;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.UserProfileNavigator;
import unnamed.DimensionUtils;

public class PhotoVideoTipView extends RelativeLayout {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_gold)
    XDPTextView tvGold;
    @BindView(R.id.iv_show_reward)
    ImageView ivShowReward;

    public PhotoVideoTipView(Context context) {
        this(context, null);
    }

    public PhotoVideoTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoVideoTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_people_video_tip, this, true);
        ButterKnife.bind(this);
    }

    public void setData(final PhotoItem photoItem) {

        // INVISIBLE keeps the background's space when nobody has tipped, while the avatar row uses
        // GONE; tipUserList must be non-null.
        ivBg.setVisibility(photoItem.tipUserList.size() == 0 ? INVISIBLE : VISIBLE);
        ivShowReward.setVisibility(photoItem.tipNum > 0 ? VISIBLE : INVISIBLE);
        tvGold.setText(photoItem.tipGold + "");
        llContent.setVisibility(photoItem.tipUserList.size() > 0 ? VISIBLE : GONE);
        // Old avatars are removed first, so binding the view again does not stack avatars.
        llContent.removeAllViews();
        // At most three avatars: with five tippers, the first three in list order are shown.
        for (int i = 0; i < Math.min(photoItem.tipUserList.size(), 3); i++) {
            final PhotoTipItem tipItem = photoItem.tipUserList.get(i);
            RoundedAvatarView rav = new RoundedAvatarView(getContext());
            // Each avatar's head background is 40 dp converted to pixels, with VIP level 0 and an
            // empty last argument.
            rav.setHeadBgWidth(DimensionUtils.dpToPx(getContext(), 40.0f));
            rav.setAvatar(tipItem.avatarBorder, tipItem.imageUrl,
                    0, "");

            rav.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // tipItem is a new final per iteration, so each avatar opens its own tipper's
                    // profile.
                    UserProfileNavigator.openUserProfile(getContext(), tipItem.uid);
                }
            });

            llContent.addView(rav);
        }
    }
}
