/*
 * Runs when a cancel-application request reports success for a FriendSocialActivity. It shows a
 * fixed confirmation toast through the shared ToastUtils instance and then finishes that activity,
 * so control returns to the screen that started it.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import unnamed.RequestManager;
import unnamed.ToastUtils;

/**
 * Callback for a successful cancel-application request: it shows a confirmation toast, then closes
 * the screen, so the user never stays on a stale page.
 */
final class CancelSocialApplyCallback implements RequestManager.DataCallback {
    final FriendSocialActivity activity;

    CancelSocialApplyCallback(FriendSocialActivity friendSocialActivity) {
        this.activity = friendSocialActivity;
    }

    @Override
    public final void onData(Object obj) {
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        this.activity.getApplicationContext();
        toastUtils.show("取消申请成功！");
        this.activity.finish();
    }
}
