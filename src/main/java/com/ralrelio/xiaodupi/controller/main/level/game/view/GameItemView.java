/*
 * One tile in a list of level games. bindData copies a LevelGamePlayed into the tile's image, its
 * new and award markers, its lock overlay and its stage tag. A tap on the image marks the game
 * selected and reports it, with its list position, to a registered listener. The tile keeps the
 * bound item and position in fields, so bindData must run before a tap can be handled. Views are
 * found through ButterKnife right after the constructor inflates the layout.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;

import unnamed.UserManager;
import unnamed.ImageRequestBuilder;
import unnamed.ImageUtils;
import unnamed.R;

public class GameItemView extends RelativeLayout {

    @BindView(R.id.lock_info)
    XDPTextView lockedInfo;
    @BindView(R.id.game_tag)
    XDPTextView gameTag;
    @BindView(R.id.iv_lock)
    ImageView lockImg;
    @BindView(R.id.game_lock_bg)
    RoundedImageView lockBg;
    @BindView(R.id.level_new_game)
    ImageView newGameImg;
    @BindView(R.id.game_img)
    public ImageView gameImg;
    @BindView(R.id.level_award_game)
    public ImageView levelAwardGame;
    @BindView(R.id.game_icon_layout)
    RelativeLayout gameIconLayout;

    private LevelGamePlayed level;
    private int position;
    private String userId;

    /**
     * Optional. Without a listener, a tap still marks the item selected but reports nothing.
     */
    private OnGameClickListener clickListener;
    private Context context;

    /**
     * 监听游戏被点击
     */
    public interface OnGameClickListener {
        void onGameClick(LevelGamePlayed level, int position);
    }

    public GameItemView(Context context) {
        this(context, null);
    }

    private GameItemView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        User user = UserManager.INSTANCE.getUser(context);
        userId = user.userId;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_level_game_item, this, true);
        ButterKnife.bind(this);
    }

    public void bindData(LevelGamePlayed level, int position) {
        this.position = position;

        // The model stores selected as an int. The value 1 selects the layout, and any other value
        // clears its selected state.
        gameIconLayout.setSelected(level.selected == 1 ? true : false);

        this.level = level;
        // The new marker needs isNew 1 on an unlocked game. The lock branch below hides it again
        // anyway, so a locked game never shows it.
        if (this.level.isNew == 1 && !this.level.isLock) {
            newGameImg.setVisibility(VISIBLE);
        } else {
            newGameImg.setVisibility(INVISIBLE);
        }

        if (this.level.showAwardTips == 1) {
            levelAwardGame.setVisibility(VISIBLE);
        } else {
            levelAwardGame.setVisibility(INVISIBLE);
        }

        // The default image shows until the game image arrives. The placeholder has to be set on
        // the request before into() starts the load.
        ImageRequestBuilder request = ImageUtils.with(getContext()).load(this.level.image);
        request.placeholderRes = R.drawable.default_image;
        request.into(gameImg);

        if (this.level.isLock) {
            lockBg.setVisibility(VISIBLE);
            lockImg.setVisibility(VISIBLE);
            newGameImg.setVisibility(INVISIBLE);

            // The text is the required level followed by the localized unlock string; level 5
            // gives "5" and then that string.
            lockedInfo.setText(level.level + getContext().getString(R.string.level_deblocking));
            lockedInfo.setVisibility(VISIBLE);
        } else {
            lockBg.setVisibility(INVISIBLE);
            lockImg.setVisibility(INVISIBLE);
            lockedInfo.setVisibility(INVISIBLE);
        }

        // The tag is made visible first, so a tile rebound after a NONE tag shows it again. NONE
        // and any unmatched tag hide it.
        gameTag.setVisibility(VISIBLE);
        // Each of the tags ONE to NINE maps to its own fixed label text.
        switch (this.level.levelTag) {
            case ONE:
                gameTag.setText("小学");
                break;
            case TWO:
                gameTag.setText("初中");
                break;
            case THREE:
                gameTag.setText("高中");
                break;
            case FOUR:
                gameTag.setText("大学");
                break;
            case FIVE:
                gameTag.setText("硕士");
                break;
            case SIX:
                gameTag.setText("博士");
                break;
            case SEVEN:
                gameTag.setText("大师");
                break;
            case EIGHT:
                gameTag.setText("天才");
                break;
            case NINE:
                gameTag.setText("传说");
                break;
            case NONE:
                gameTag.setVisibility(INVISIBLE);
                break;
            default:
                gameTag.setVisibility(INVISIBLE);
                break;
        }
    }

    @OnClick(R.id.game_img)
    void gameImgClick() {
        // The model itself is marked selected before the listener is called, so the listener
        // receives an item that already carries the change. The tile's own selected state is set
        // at once rather than on the next bindData.
        level.selected = 1;
        gameIconLayout.setSelected(true);
        if (clickListener != null) {
            clickListener.onGameClick(level, position);
        }
    }

    public void setOnGameClickListener(OnGameClickListener l) {
        this.clickListener = l;
    }
}
