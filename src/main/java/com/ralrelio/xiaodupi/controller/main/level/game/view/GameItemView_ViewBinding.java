/*
 * Connects a GameItemView to its inflated layout. The constructor assigns all eight bound view
 * fields from the source and puts a debouncing click listener on the game image that calls
 * gameImgClick. unbind clears the fields and that listener, and it may run only once.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.roundImageView.RoundedImageView;
import com.ralrelio.component.base.widget.textView.XDPTextView;

import unnamed.R;

public class GameItemView_ViewBinding implements Unbinder {
    private GameItemView target;

    private View gameImgClickView;

    public GameItemView_ViewBinding(final GameItemView target, View source) {
        this.target = target;

        View view;
        // The game image is both a field and a click target, so one lookup serves both. castView
        // throws if the view at that id is not an ImageView.
        view = Utils.findRequiredView(source, R.id.game_img, "field 'gameImg' and method 'gameImgClick'");
        target.gameImg = Utils.castView(view, R.id.game_img, "field 'gameImg'", ImageView.class);
        gameImgClickView = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // a quick double tap reports the game once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gameImgClick();
            }
        });
        target.newGameImg = Utils.findRequiredViewAsType(source, R.id.level_new_game, "field 'newGameImg'", ImageView.class);
        target.lockBg = Utils.findRequiredViewAsType(source, R.id.game_lock_bg, "field 'lockBg'", RoundedImageView.class);
        target.lockImg = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'lockImg'", ImageView.class);
        target.lockedInfo = Utils.findRequiredViewAsType(source, R.id.lock_info, "field 'lockedInfo'", XDPTextView.class);
        target.gameTag = Utils.findRequiredViewAsType(source, R.id.game_tag, "field 'gameTag'", XDPTextView.class);
        target.gameIconLayout = Utils.findRequiredViewAsType(source, R.id.game_icon_layout, "field 'gameIconLayout'", RelativeLayout.class);
        target.levelAwardGame = Utils.findRequiredViewAsType(source, R.id.level_award_game, "field 'levelAwardGame'", ImageView.class);
    }

    @Override
    public void unbind() {
        GameItemView target = this.target;
        // The target reference is dropped right after this check, so any second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gameImg = null;
        target.newGameImg = null;
        target.lockBg = null;
        target.lockImg = null;
        target.lockedInfo = null;
        target.gameTag = null;
        target.gameIconLayout = null;
        target.levelAwardGame = null;

        // Detaching the listener releases the anonymous listener's hold on the tile.
        gameImgClickView.setOnClickListener(null);
        gameImgClickView = null;
    }
}
