/*
 * Forwards every barrage response for the rank screen to the activity's barrage view as the raw
 * object.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import unnamed.RequestManager;

/**
 * Hands each data object from the HTTP layer straight to the barrage view, with no type check.
 */
final class PKRankBarrageCallback implements RequestManager.DataCallback {
    final PKRankActivity activity;

    PKRankBarrageCallback(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(Object data) {
        // setData receives the Object without a cast.
        activity.barrageView.setData(data);
    }
}
