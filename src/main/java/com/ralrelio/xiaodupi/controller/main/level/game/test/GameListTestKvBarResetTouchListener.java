/*
 * Tied to one GameListTestActivity. Every touch event calls reset on the activity's kvBar,
 * whatever its action, so one gesture resets it once for each down, move and up event.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch resets kvBar. Returning true consumes the event, so the touched view's own touch
 * handling never runs.
 */
final class GameListTestKvBarResetTouchListener implements View.OnTouchListener {
    final GameListTestActivity activity;
    
    GameListTestKvBarResetTouchListener(final GameListTestActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.activity.kvBar.reset();
        return true;
    }
}
