/*
 * Turns the outcome of a message sent through ImMessageResendQueue into a toast for
 * FriendSocialActivity. The constructor flag decides whether the activity is finished after either
 * outcome.
 */
package com.ralrelio.xiaodupi.controller.main.chat.friend;

import com.ralrelio.xiaodupi.controller.im.model.DPMessage;

import unnamed.ImMessageResendQueue;
import unnamed.ToastUtils;

/**
 * Reports the result of sending a message with a toast, and closes the screen afterwards only when
 * finishAfterSend is set, whether the send succeeded or failed.
 */
final class SocialMessageSendListener implements ImMessageResendQueue.MessageQueueListener {
    final boolean finishAfterSend;
    final FriendSocialActivity activity;

    /**
     * The flag z is stored as finishAfterSend; pass true when the screen should close once the
     * send ends.
     */
    SocialMessageSendListener(FriendSocialActivity friendSocialActivity, boolean z) {
        this.activity = friendSocialActivity;
        this.finishAfterSend = z;
    }

    @Override
    public final void onSendSuccess() {
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        this.activity.getApplicationContext();
        toastUtils.show("发送成功");
        if (this.finishAfterSend) {
            this.activity.finish();
        }
    }

    @Override
    public final void onSendError(int code, String msg) {
        ToastUtils toastUtils = ToastUtils.INSTANCE;
        this.activity.getApplicationContext();
        toastUtils.show("发送失败！");
        if (this.finishAfterSend) {
            this.activity.finish();
        }
    }

    /**
     * Progress updates are ignored, so nothing changes on screen until success or error arrives.
     */
    @Override
    public final void onSendProgress(DPMessage message, int progress) {
    }
}
