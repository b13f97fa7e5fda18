/*
 * Turns GameRelativeLayout swipe events into app-bar moves on GameFerrisWheelActivity. The
 * activity's appBar field is read on each swipe, so the moves act on whatever bar is set at that
 * moment.
 */
package com.ralrelio.xiaodupi.controller.main.level.game;

import com.ralrelio.xiaodupi.controller.main.level.game.view.GameRelativeLayout;

 final class GameFerrisWheelAppBarSwipeListener implements GameRelativeLayout.OnTouchMoveListener {
    GameFerrisWheelAppBarSwipeListener(GameFerrisWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeUp() {
       // Swiping up collapses the app bar and swiping down expands it.
       this.activity.appBar.setExpanded(false, true);
    }

    @Override
    public void onSwipeDown() {
       // The second argument animates the change instead of jumping straight to the end state.
       this.activity.appBar.setExpanded(true, true);
    }
    private final GameFerrisWheelActivity activity;
}
