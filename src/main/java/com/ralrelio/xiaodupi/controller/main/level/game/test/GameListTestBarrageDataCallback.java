/*
 * Delivers a finished request's data to the test activity's barrage. The activity's barrageView
 * field is read when the data arrives, not when the callback is made.
 */
package com.ralrelio.xiaodupi.controller.main.level.game.test;

import unnamed.RequestManager;

/**
 * Hands the response object straight to barrageView without casting or checking it.
 */
final class GameListTestBarrageDataCallback implements RequestManager.DataCallback {
    final GameListTestActivity activity;
    
    GameListTestBarrageDataCallback(final GameListTestActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onData(final Object o) {
        this.activity.barrageView.setData(o);
    }
}
