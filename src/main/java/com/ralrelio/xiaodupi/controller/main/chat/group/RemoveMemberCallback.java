/*
 * Works like AddMemberCallback, but for removal. Given the collage avatar string, it asks the
 * remote IM handler to remove the chosen uids from the activity's discussion. It reports through
 * an inline CancelCallback wrapped in a MemberSyncCallbackAdapter.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.RemoteException;

import com.ralrelio.xiaodupi.model.event.GroupMemberChangeEvent;

import java.util.List;

import unnamed.CollageGenerator;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ErrorToaster;
import de.greenrobot.event.EventBus;
import unnamed.MemberSyncCallbackAdapter;
import unnamed.ImCallbacks;

final class RemoveMemberCallback implements CollageGenerator.Callback2 {
    final GroupDeleteMemberActivity activity;
    final List memberUids;

    RemoveMemberCallback(GroupDeleteMemberActivity activity, List memberUids) {
        this.activity = activity;
        this.memberUids = memberUids;
    }

    @Override public final void onError(final String avatar) {
        ImClient imHelper = ImClient.InstanceHolder.instance;
        // onCancel is the success path: it hides loading, posts GroupMemberChangeEvent, shows a
        // toast and closes the screen. onCancelWith only hides loading and shows the reason.
        ImCallbacks.CancelCallback callback = new ImCallbacks.CancelCallback() {
            @Override public void onCancel() {
                activity.hideLoading();
                EventBus.getDefault().post(new GroupMemberChangeEvent());
                ErrorToaster.INSTANCE.show("移除成功");
                activity.finish();
            }

            @Override public void onCancelWith(String reason) {
                activity.hideLoading();
                ErrorToaster.INSTANCE.show(reason);
            }
        };
        // Without a remote handler or with no uid the method returns and neither callback method
        // runs. With no network, onCancelWith is called directly.
        if (imHelper.remoteHandler != null && memberUids.size() != 0) {
            if (!imHelper.checkNetwork(true)) {
                callback.onCancelWith("");
            } else {
                try {
                    imHelper.remoteHandler.removeDiscussionMember(activity.discussionId, memberUids,
                            avatar, new MemberSyncCallbackAdapter(imHelper, callback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override public final void onError() {
        activity.hideLoading();
    }
}
