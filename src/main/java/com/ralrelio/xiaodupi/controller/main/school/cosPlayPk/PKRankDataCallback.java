/*
 * Routes a rank response to the activity's bindRankData when it is a JSONObject.
 */
package com.ralrelio.xiaodupi.controller.main.school.cosPlayPk;

import org.json.JSONObject;

import unnamed.RequestManager;

/**
 * Passes the response on to the activity only when it is a JSONObject; any other payload is
 * dropped silently.
 */
final class PKRankDataCallback implements RequestManager.DataCallback {
    final PKRankActivity activity;

    PKRankDataCallback(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(Object data) {
        if (data instanceof JSONObject) {
            // The value is passed on as an Object and is not cast, even though its type was just
            // checked.
            activity.bindRankData(data);
        }
    }
}
