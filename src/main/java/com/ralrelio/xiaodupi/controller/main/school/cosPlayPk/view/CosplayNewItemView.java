/*
 * Shows a player entry like CosplayItemView, but draws the image through CosplayItemContentView,
 * which handles cropping and rounded corners itself. setData reloads the image only when its
 * address changes. The user comparison then decides which score parts appear, and the avatar opens
 * that player's profile. On tablets the whole item is scaled to 90% through view scale, not
 * through layout size.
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
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.cosPlay.Player;

import unnamed.R;
import unnamed.ScreenUtils;
import unnamed.UserManager;
import unnamed.UserNavigator;

public class CosplayNewItemView extends RelativeLayout {

    @BindView(R.id.content_img)
    CosplayItemContentView contentImg;
    @BindView(R.id.score_text)
    XDPTextView scoreText;
    @BindView(R.id.order_num_text)
    XDPTextView orderNumText;
    @BindView(R.id.rounded_user_head)
    RoundedAvatarView userHead;
    @BindView(R.id.score_layout)
    RelativeLayout scoreLayout;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    //记录上次设置的图片地址，避免重复加载
    private String lastImageUrl;

    public CosplayNewItemView(Context context) {
        this(context, null);
    }

    public CosplayNewItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CosplayNewItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_cosplay_item, this, true);
        ButterKnife.bind(this);

        // Scale affects only drawing, so the item still takes its full layout size in its parent.
        if (ScreenUtils.isPad(context)) {
            setScaleX(0.9f);
            setScaleY(0.9f);
        }

    }

    public void setData(final Player player) {
        // setUrl always shows the placeholder first, so skipping an unchanged address keeps a
        // rebound item from flashing. A null smallImage leaves lastImageUrl null, so it is passed
        // on again on every call.
        if (lastImageUrl == null || !lastImageUrl.equals(player.smallImage)) {
            contentImg.setUrl(player.smallImage);
            lastImageUrl = player.smallImage;
        }
        User user = UserManager.INSTANCE.getUser(getContext());
        // Same rules as CosplayItemView: another player's unscored entry hides the avatar and
        // blanks the score panel, and the user's own entry hides only the personal score. The
        // avatar loads from imageSmall, which is a different field from the smallImage used for
        // the main picture.
        if (player.mineScore <= 0 && !player.uid.equals(user.userId)) {
            userHead.setVisibility(GONE);
            scoreLayout.setVisibility(INVISIBLE);
        } else {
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

        userHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserNavigator.openUserProfile(getContext(), player.uid, false);
            }
        });
    }
}
