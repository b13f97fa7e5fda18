/*
 * Binds GameTestItemView's seven child views and attaches a debounced click on game_img that calls
 * gameImgClick; unbind nulls the fields and detaches that listener. game_img is fetched once, cast
 * into gameImg, and kept here as gameImgView so unbind can clear its listener. After unbind the
 * target is null, so a second call throws.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class GameTestItemView_ViewBinding implements Unbinder {
  private GameTestItemView target;

  private View gameImgView;

  public GameTestItemView_ViewBinding(final GameTestItemView target, View source) {
    this.target = target;

    View view;
    // A missing id throws; the quoted description names both the field and the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.game_img, "field 'gameImg' and method 'gameImgClick'");
    target.gameImg = Utils.castView(view, R.id.game_img, "field 'gameImg'", ImageView.class);
    gameImgView = view;
    // Debouncing stops a rapid double tap from running gameImgClick twice. The captured target
    // keeps the item view referenced until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gameImgClick();
      }
    });
    target.newGameImg = Utils.findRequiredViewAsType(source, R.id.level_new_game, "field 'newGameImg'", ImageView.class);
    target.lockBg = Utils.findRequiredViewAsType(source, R.id.game_lock_bg, "field 'lockBg'", RoundedImageView.class);
    target.lockImg = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImg'", ImageView.class);
    target.lockedInfo = Utils.findRequiredViewAsType(source, R.id.lock_info, "field 'lockedInfo'", XDPTextView.class);
    target.gameTag = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'gameTag'", XDPTextView.class);
    target.gameIconLayout = Utils.findRequiredViewAsType(source, R.id.game_icon_layout, "field 'gameIconLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GameTestItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameImg = null;
    target.newGameImg = null;
    target.lockBg = null;
    target.lockImg = null;
    target.lockedInfo = null;
    target.gameTag = null;
    target.gameIconLayout = null;

    // The listener is removed after the fields are cleared, which drops the callback's reference
    // to the item view.
    gameImgView.setOnClickListener(null);
    gameImgView = null;
  }
}
