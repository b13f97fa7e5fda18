package com.ralrelio.xiaodupi.controller.main.school.mission;

import unnamed.RequestManager;

/**
 * Success listener for a request. Its response is ignored and it calls accelerateTask on the
 * activity.
 */
final class MissionNewActivityClosure4 implements RequestManager.DataCallback {
    final MissionNewActivity    activity;
    
    MissionNewActivityClosure4(final MissionNewActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        this.activity.accelerateTask();
    }
}
