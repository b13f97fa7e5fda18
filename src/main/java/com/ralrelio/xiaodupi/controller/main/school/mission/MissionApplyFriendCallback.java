/*
 * Turns any successful response into a call to accelerateTask on the mission activity.
 */
package com.ralrelio.xiaodupi.controller.main.school.mission;

import unnamed.RequestManager;

/**
 * Success listener for a request. Its response is ignored and it calls accelerateTask on the
 * activity.
 */
final class MissionApplyFriendCallback implements RequestManager.DataCallback {
    final MissionNewActivity    activity;
    
    MissionApplyFriendCallback(final MissionNewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // The payload, null included, is never read, so every success triggers acceleration.
        this.activity.accelerateTask();
    }
}
