/*
 * Positions the experience logo of a MineItemSelfView from the progress view's window coordinates.
 * The y is turned into content coordinates by subtracting the status bar height and applied as a
 * top margin, and the x is applied as a translation. It needs measured sizes, so it runs after
 * layout, and the owner's context must be an Activity for the cast to work.
 */
package com.ralrelio.xiaodupi.controller.main.mine.view;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.RelativeLayout;

/**
 * Places the experience logo centred just below the progress view.
 */
final class MineItemSelfExpLogoPlaceRunnable implements Runnable {
    final MineItemSelfView owner;

    MineItemSelfExpLogoPlaceRunnable(MineItemSelfView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        int[] location = new int[2];
        // getLocationInWindow fills location with the x and then the y of the view's top-left
        // corner in the window.
        owner.progressView.getLocationInWindow(location);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) owner.logoExp.getLayoutParams();
        // The x offset centres the logo under the progress view: for a progress view at window x
        // 100 and 200 wide with a logo 40 wide, x = 100 + 100 - 20 = 180.
        int x = location[0] + owner.progressView.getMeasuredWidth() / 2 - owner.logoExp.getMeasuredWidth() / 2;
        Rect rect = new Rect();
        ((Activity) owner.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // The window y includes the status bar, so its height is subtracted before the progress
        // view's height is added to put the logo just below it.
        int y = location[1] - statusBarHeight + owner.progressView.getMeasuredHeight();
        // Only the top margin is set. The horizontal place comes from setTranslationX, so the left
        // margin stays 0.
        layoutParams.setMargins(0, y, 0, 0);
        owner.logoExp.setLayoutParams(layoutParams);
        owner.logoExp.setTranslationX(x);
        // The logo is made visible only after its margin and translation are set.
        owner.logoExp.setVisibility(0);
    }
}
