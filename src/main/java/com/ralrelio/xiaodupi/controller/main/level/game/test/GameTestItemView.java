/*
 * Item view for a game in the test list. It inflates the level-game item layout into itself and
 * binds its children. When the game icon is tapped, it marks the game selected and reports it to a
 * listener. The tap does nothing until a LevelGamePlayed is present, and the listener is optional.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;
import com.ralrelio.xiaodupi.controller.main.level.game.view.GameItemView;
import com.ralrelio.xiaodupi.model.level.LevelGamePlayed;

import unnamed.R;
import unnamed.UserManager;

public class GameTestItemView extends RelativeLayout {
  //游戏图标
  @BindView(R.id.game_img)
  public ImageView gameImg;
  @BindView(R.id.level_new_game)
  ImageView newGameImg;
  @BindView(R.id.game_lock_bg)
  RoundedImageView lockBg;
  @BindView(R.id.iv_lock)
  ImageView lockImg;
  //游戏锁定信息
  @BindView(R.id.lock_info)
  XDPTextView lockedInfo;
  @BindView(R.id.game_tag)
  XDPTextView gameTag;
  @BindView(R.id.game_icon_layout)
  RelativeLayout gameIconLayout;
  private LevelGamePlayed levelGamePlayed;
  private GameItemView.OnGameClickListener onGameClickListener;
  private int position;
  private String userId;
  private Context context;
  public GameTestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context,attrs,defStyleAttr);
    // The user id is read once at construction and is not refreshed afterwards.
    userId = UserManager.INSTANCE.getUser(context).userId;
    this.context = context;
    ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_level_game_item, this, true);
    // Must follow the inflate, because binding looks the ids up among the children just added.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.game_img)
  void gameImgClick() {
    // Without game data the tap is ignored and nothing is marked.
    if (levelGamePlayed == null) {
      return;
    }
    // The data and the view are marked selected before the listener runs, so the listener sees
    // selected == 1.
    levelGamePlayed.selected = 1;
    gameIconLayout.setSelected(true);
    if (onGameClickListener != null) {
      onGameClickListener.onGameClick(levelGamePlayed, position);
    }
  }


  public void setOnGameClickListener(GameItemView.OnGameClickListener listener) {
    onGameClickListener = listener;
  }
}
