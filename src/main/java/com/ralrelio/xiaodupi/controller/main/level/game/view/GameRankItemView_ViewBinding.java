/*
 * Connects a GameRankItemView to its inflated layout. The constructor assigns the nine bound view
 * fields from the source and makes the root view a debounced click target that calls
 * onClickAvatar. unbind nulls every field, detaches that listener and throws on a second call.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.view;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelio.component.base.widget.RoundedAvatarView;
import com.ralrelio.xiaodupi.view.widget.VipNameView;

import unnamed.R;

public class GameRankItemView_ViewBinding implements Unbinder {
    private GameRankItemView target;

    private View rootViewClick;

    public GameRankItemView_ViewBinding(final GameRankItemView target, View source) {
        this.target = target;

        View view;
        target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
        target.rankIcon = Utils.findRequiredViewAsType(source, R.id.rank_icon, "field 'rankIcon'", ImageView.class);
        target.rankNumText = Utils.findRequiredViewAsType(source, R.id.rank_num_text, "field 'rankNumText'", TextView.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", RoundedAvatarView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", VipNameView.class);
        target.levelText = Utils.findRequiredViewAsType(source, R.id.level_text, "field 'levelText'", TextView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.score_text, "field 'scoreText'", TextView.class);
        // The root view serves as both a field and the row's click target, so one lookup feeds
        // both. castView throws unless the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onClickAvatar'");
        target.rootView = Utils.castView(view, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        rootViewClick = view;
        // The debouncing listener ignores repeat clicks until the current one has been handled, so
        // a quick double tap opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAvatar();
            }
        });
        target.spaceView = Utils.findRequiredViewAsType(source, R.id.space_view, "field 'spaceView'", Space.class);
    }

    @Override
    public void unbind() {
        GameRankItemView target = this.target;
        // target is nulled right after this check, so any later call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBg = null;
        target.rankIcon = null;
        target.rankNumText = null;
        target.avatarImg = null;
        target.nameText = null;
        target.levelText = null;
        target.scoreText = null;
        target.rootView = null;
        target.spaceView = null;

        // Detaching the listener drops its reference to the row.
        rootViewClick.setOnClickListener(null);
        rootViewClick = null;
    }
}
