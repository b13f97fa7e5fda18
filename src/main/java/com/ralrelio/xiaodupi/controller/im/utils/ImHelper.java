/*
 * Asks the server for user info about uids that are not stored locally, skipping the current user,
 * and sends the request in batches of at most 100 ids. Requests are fire-and-forget, with network
 * errors hidden and no error message shown. The single instance comes from a holder class.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseImManager;
import unnamed.FriendRepository;
import unnamed.ImApiHolder;

public class ImHelper extends BaseImManager {
    /**
     * Largest number of uids sent in one BatchGetUserInfo request.
     */
    private static final int BATCH_GET_USER_LIMIT = 100;

    // Requests info for the given users that are not stored locally, skipping the current user
    public void getNotExistUser(List<Long> sessionList) {
        List<String> sessionStringList = new ArrayList<>();
        for (Long uid:sessionList) {
            sessionStringList.add(String.valueOf(uid));
        }
        FriendRepository friendRepository = FriendRepository.getInstance(currentUid());
        List<Long> friendUidList = friendRepository.getFriendUids(sessionStringList);
        // removeAll and remove change the caller's list, so the list passed in must be modifiable
        // and comes back without known friends and without the current user.
        sessionList.removeAll(friendUidList);
        if (!TextUtils.isEmpty(currentUid())) {
            // Long.valueOf throws NumberFormatException if currentUid() is not numeric.
            sessionList.remove(Long.valueOf(currentUid()));
        }
        batchGetUserInfo(sessionList);
    }

    /**
     * Example: 250 ids become three requests covering indices 0 to 99, 100 to 199 and 200 to 249;
     * an empty or null list sends nothing.
     */
    private void batchGetUserInfo(List<Long> userIdList) {
        if (userIdList == null || userIdList.size() == 0) {
            return;
        } else {
            int index = 0;
            while (index < userIdList.size()) {
                int end = (index + BATCH_GET_USER_LIMIT > userIdList.size())? userIdList.size() : index + BATCH_GET_USER_LIMIT;
                // subList is a view backed by userIdList, not a copy.
                List<Long> userList = userIdList.subList(index, end);
                BatchGetUserInfo.Req req = new BatchGetUserInfo.Req(userList);
                ImApiHolder.INSTANCE.imApi.batchGetUserInfo(req).hideNetworkError(true)
                        .showErrorMessage(false).request();
                index += BATCH_GET_USER_LIMIT;
            }

        }
    }

    public static synchronized ImHelper getInstance() {
        return ImHelper.Holder.INSTANCE;
    }
    
    static class Holder {
        private static ImHelper INSTANCE = new ImHelper();

        private Holder() {
        }
    }


}
