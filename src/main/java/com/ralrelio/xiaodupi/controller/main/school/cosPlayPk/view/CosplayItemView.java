/*
 * Shows one player entry as a fixed-height image, an avatar and a score panel. The constructor
 * inflates the item layout into this RelativeLayout, binds the fields, and sizes the image from
 * the screen width. setData loads the player's image with a placeholder, then chooses which score
 * parts to show by comparing the player with the logged-in user. It also wires the avatar to open
 * that player's profile.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.Player;

import unnamed.DensityUtil;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;

public class CosplayItemView extends RelativeLayout {

    @BindView(R.id.content_img)
    RoundedImageView contentImg;
    @BindView(R.id.score_text)
    XDPTextView scoreText;
    @BindView(R.id.order_num_text)
    XDPTextView orderNumText;
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView userHead;
    @BindView(R.id.score_layout)
    RelativeLayout scoreLayout;

    /**
     * Only the three-argument constructor exists, so the view has to be created in code with all
     * three values.
     */
    public CosplayItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_cosplay_item, this, true);
        ButterKnife.bind(this);

        //获取屏幕宽度
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int leftAndRightPadding = DensityUtil.dpToPx(context, 20f);
        // Example: a 1080-px screen where 20dp is 60 px gives 1080/3 - 60 = 300 px width and an
        // image height of (int)(300 * 1.7) = 510 px.
        int everyItemWidth = (screenWidth / 3) - (leftAndRightPadding );
        //图片高度为每一个Item宽度的1.7倍
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) contentImg.getLayoutParams();
        layoutParams.height = (int) (everyItemWidth * 1.7);
        contentImg.setLayoutParams(layoutParams);
    }

    public void setData(final Player player) {
        ImageRequestBuilder imageRequestBuilder = ImageUtils.with(getContext()).load(player.image);
        imageRequestBuilder.placeholderRes = R.drawable.default_rect_wide;
        imageRequestBuilder.into(contentImg);
        User user = UserManager.INSTANCE.getUser(getContext());
        // player.uid must be non-null, since equals is called on it. Someone else's entry that the
        // user has not scored hides the avatar completely, and the score panel becomes INVISIBLE
        // so that it still keeps its space.
        if (player.mineScore <= 0 && !player.uid.equals(user.userId)) {
            userHead.setVisibility(GONE);
            scoreLayout.setVisibility(INVISIBLE);
        } else {
            // The user's own entry hides the personal-score text but still shows the avatar and
            // the average.
            if (player.uid.equals(user.userId)) {
                scoreText.setVisibility(INVISIBLE);
            } else {
                scoreText.setVisibility(VISIBLE);
            }

            userHead.setVisibility(VISIBLE);
            userHead.loadAvatar(player.avatarBorder, player.imageSmall, "");
            scoreLayout.setVisibility(VISIBLE);
            scoreText.setText("我的打分  " + player.mineScore);
            orderNumText.setText("平均得分  " + player.orderNum);
        }

        // A new listener replaces the old one on every setData, so a reused view always opens the
        // profile of the player it shows now.
        userHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNavigator.openUserProfile(getContext(), player.uid, false);
            }
        });
    }
}
