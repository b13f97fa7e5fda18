/*
 * Receives the outcome of building a group avatar collage. Given an avatar string, it asks the
 * remote IM handler to add the chosen uids to the activity's discussion. The result goes to an
 * AddMemberResultCallback, which updates the activity.
 */
package com.ralrelio.xiaodupi.controller.main.chat.group;

import android.os.RemoteException;

import java.util.List;

import unnamed.AddDiscussionMemberCallback;
import unnamed.CollageGenerator;
import unnamed.ConversationManager;
import unnamed.ImClient;
import unnamed.ImCallbacks;

final class AddMemberCallback implements CollageGenerator.Callback2 {
    final GroupAddMemberActivity activity;
    final List uids;

    AddMemberCallback(GroupAddMemberActivity activity, List uids) {
        this.activity = activity;
        this.uids = uids;
    }

    /**
     * Returns without calling the result callback when there is no remote handler or no uid to
     * add. With no network it reports at once through onDoneWith.
     */
    @Override public final void onError(final String avatar) {
        ImClient imHelper = ImClient.InstanceHolder.instance;
        ImCallbacks.DoneCallback callback = new AddMemberResultCallback(this);
        if (imHelper.remoteHandler != null && uids.size() != 0) {
            if (!imHelper.checkNetwork(true)) {
                callback.onDoneWith("");
            } else {
                try {
                    imHelper.remoteHandler.addDiscussionMember(activity.discussionId, uids, avatar,
                            new AddDiscussionMemberCallback(imHelper, callback));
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
