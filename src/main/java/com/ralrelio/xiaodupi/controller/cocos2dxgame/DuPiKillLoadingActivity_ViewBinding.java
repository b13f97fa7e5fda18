/*
 * Connects the six views of DuPiKillLoadingActivity to its fields. The constructor looks up each
 * view by id in a source view and fails if a view is missing or has the wrong type. unbind sets
 * the same fields back to null.
 */
package com.ralrelio.xiaodupi.controller.cocos2dxgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class DuPiKillLoadingActivity_ViewBinding implements Unbinder {
    private DuPiKillLoadingActivity target;

    public DuPiKillLoadingActivity_ViewBinding(DuPiKillLoadingActivity target) {
        // Without an explicit source view, the activity window's decor view is searched for the
        // views.
        this(target, target.getWindow().getDecorView());
    }

    public DuPiKillLoadingActivity_ViewBinding(DuPiKillLoadingActivity target, View source) {
        this.target = target;

        target.rlProgressView = Utils.findRequiredViewAsType(source, R.id.rl_progress_view, "field 'rlProgressView'", RelativeLayout.class);
        target.ivXdp = Utils.findRequiredViewAsType(source, R.id.iv_xdp, "field 'ivXdp'", ImageView.class);
        target.ivProgressView = Utils.findRequiredViewAsType(source, R.id.iv_progress_view, "field 'ivProgressView'", ImageView.class);
        target.tvLoadingProgress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tvLoadingProgress'", TextView.class);
        target.tvDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_download_speed, "field 'tvDownloadSpeed'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        DuPiKillLoadingActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlProgressView = null;
        target.ivXdp = null;
        target.ivProgressView = null;
        target.tvLoadingProgress = null;
        target.tvDownloadSpeed = null;
        target.tvTip = null;
    }
}
