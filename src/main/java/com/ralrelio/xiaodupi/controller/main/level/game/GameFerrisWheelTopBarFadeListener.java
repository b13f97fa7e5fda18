/*
 * Cross-fades two views of GameFerrisWheelActivity as the app bar scrolls. The go-to-top bar fades
 * in while gameHeaderView fades out, and both follow one collapse ratio taken from the bar's
 * offset.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import android.support.design.widget.AppBarLayout;
import android.view.View;

 final class GameFerrisWheelTopBarFadeListener implements AppBarLayout.OnOffsetChangedListener {
    GameFerrisWheelTopBarFadeListener(GameFerrisWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Ratio of collapse to the scroll range, 0 when expanded and 1 when fully collapsed; for
        // example, offset -50 with a 100px range gives 0.5. The range must not be zero.
        float offset= Math.abs((float)verticalOffset/(float) (appBarLayout.getMeasuredHeight() - this.activity.tbGoTopRoot.getMeasuredHeight()));
        // The range is the app bar's measured height minus the top bar's, for example 300 - 200 =
        // 100. The two alphas always add up to 1, so at 0.5 both views are half visible.
        this.activity.tbGoTopRoot.setAlpha(offset);
        this.activity.gameHeaderView.setAlpha(1.0F - offset);
        // The top bar is hidden only while fully expanded.
        this.activity.tbGoTopRoot.setVisibility(offset == 0.0F ?View.GONE : View.VISIBLE);
    }
    
    private final GameFerrisWheelActivity activity;
}
