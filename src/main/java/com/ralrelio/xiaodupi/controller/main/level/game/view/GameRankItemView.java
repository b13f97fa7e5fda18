/*
 * One row of a game ranking list. setData turns a GameRankItem's zero-based index into a displayed
 * rank. Ranks 1 to 3 get a medal icon and top background, and later ranks show the rank number.
 * setData then fills the avatar, name, level and score. Tapping the row opens the ranked user's
 * profile from the item that setData stored, so setData must run before a tap.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.model.level.GameRankItem;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.ScreenUtils;
import unnamed.R;
import unnamed.UserNavigator;

public class GameRankItemView extends RelativeLayout {

    @BindView(R.id.avatar_img)
    RoundedAvatarView avatarImg;
    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.rank_num_text)
    TextView rankNumText;
    @BindView(R.id.rank_icon)
    ImageView rankIcon;
    @BindView(R.id.name_text)
    VipNameView nameText;
    @BindView(R.id.level_text)
    TextView levelText;
    @BindView(R.id.score_text)
    TextView scoreText;
    @BindView(R.id.root_view)
    public RelativeLayout rootView;
    @BindView(R.id.space_view)
    Space spaceView;

    private GameRankItem rankItem;
    private Context context;

    public GameRankItemView(Context context) {
        this(context, null);
        this.context = context;
    }

    private GameRankItemView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public GameRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_game_rank, this, true);
        ButterKnife.bind(this);
    }

    public void setData(GameRankItem rankItem) {
        this.rankItem = rankItem;
        // index is zero-based, so index 0 shows rank 1 and index 9 shows rank 10.
        int curRank = this.rankItem.index + 1;
        if (curRank <= 3) {
            rankNumText.setVisibility(INVISIBLE);
            rankIcon.setVisibility(VISIBLE);
            topBg.setVisibility(VISIBLE);

            // Each of ranks 1 to 3 gets its own medal drawable as the icon background. The default
            // branch is reached only when curRank is 0 or negative, and it leaves the icon's
            // earlier background in place.
            switch (curRank) {
                case 1:
                    rankIcon.setBackgroundResource(R.drawable.ph_image_jin);
                    break;
                case 2:
                    rankIcon.setBackgroundResource(R.drawable.ph_image_yin);
                    break;
                case 3:
                    rankIcon.setBackgroundResource(R.drawable.ph_image_tong);
                    break;
                default:
                    break;
            }
        } else {
            // Example: index 4 shows the text "5", with the icon and top background hidden.
            rankNumText.setVisibility(VISIBLE);
            rankIcon.setVisibility(INVISIBLE);
            topBg.setVisibility(INVISIBLE);
            rankNumText.setText(String.valueOf(curRank));
        }

        avatarImg.setAvatar(this.rankItem.avatarBorder, this.rankItem.avatarImg, "");
        nameText.setNameWithGender(this.rankItem.vipLevel, this.rankItem.name, this.rankItem.xdpGender);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Screens narrower than 500 in ScreenUtils' width get a name width of 50, while wider
        // screens leave the name width untouched.
        if (screenWidth < 500) {
            nameText.setNameWidth(50);
        }
        // Level 12 shows "Lv.12".
        levelText.setText("Lv." + this.rankItem.level);
        scoreText.setText(this.rankItem.score);
    }

    @OnClick(R.id.root_view)
    void onClickAvatar() {
        // Reads the uid from the rankItem stored by setData.
        UserNavigator.openUserProfile(context, rankItem.uid, false);
    }
}
