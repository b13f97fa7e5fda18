/*
 * Resizes an InviteAwardItemView's progress image to a share of its container's width. The view's
 * progressIv and progressRl are read when the runnable runs, and the capped ratio times the
 * container width becomes the image's layout width.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend.view;

import android.widget.RelativeLayout;

/**
 * Runnable that sizes the progress bar to progress divided by target, capped at full width.
 */
public final class InviteAwardProgressSizeRunnable implements Runnable {
    final InviteAwardItemView view;
    final int progress;
    final float target;

    public InviteAwardProgressSizeRunnable(InviteAwardItemView view, int progress, float target) {
        this.view = view;
        this.progress = progress;
        this.target = target;
    }

    @Override
    public final void run() {
        // Ratio capped at 1; for example 3 of 4 gives 0.75, and 6 of 4 gives 1. A target of 0
        // gives infinity or NaN before the cap.
        float percent = progress / target > 1 ? 1 : progress / target;

        RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) view.progressIv.getLayoutParams();
        // Uses the container's measured width, which is 0 before layout, so run this after layout,
        // such as from a post.
        progressParams.width = (int) (percent * view.progressRl.getWidth());
        view.progressIv.setLayoutParams(progressParams);
    }
}
