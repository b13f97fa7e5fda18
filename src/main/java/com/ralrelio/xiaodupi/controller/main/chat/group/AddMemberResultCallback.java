/*
 * Turns the outcome of adding discussion members into UI changes. Both paths hide the loading
 * view. Only success posts a GroupMemberChangeEvent for any subscriber, shows a toast and closes
 * the add screen.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import com.ralrelio.xiaodupi.model.event.GroupMemberChangeEvent;

import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.ImCallbacks;

final class AddMemberResultCallback implements ImCallbacks.DoneCallback {
    final AddMemberCallback callback;

    AddMemberResultCallback(AddMemberCallback callback) {
        this.callback = callback;
    }

    @Override public final void onDone() {
        callback.activity.hideLoading();
        EventBus.getDefault().post(new GroupMemberChangeEvent());
        ErrorToaster.INSTANCE.show("添加成功√");
        callback.activity.finish();
    }

    @Override public final void onDoneWith(String reason) {
        callback.activity.hideLoading();
        ErrorToaster.INSTANCE.show(reason);
    }
}
