/*
 * Keeps one process-wide, size-bounded in-memory cache of DPFriend records keyed by uid string,
 * with local storage and a remote batch request behind it. getUserInfo resolves a single uid,
 * falling back to a Realm IMUser lookup on a miss. getUserInfoMap resolves a set: it checks the
 * cache first, then FriendRepository, then fires a remote batch request for the ids still missing
 * without waiting for the answer. updateUserInfo(s) put records in directly and clearAllUserInfo
 * empties the cache. The single instance is created through a holder class.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.text.TextUtils;
import android.util.LruCache;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.BatchGetUserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FriendRepository;
import unnamed.ImApiHolder;
import io.realm.Realm;

public class DPFriendCache {
    /**
     * LruCache evicts the least recently used entry once it is full.
     */
    private LruCache<String, DPFriend> lruCache;
    
    public static DPFriendCache getInstance() {
        // InstanceHolder is loaded and INSTANCE is created on the first call, and the JVM makes
        // that class initialization thread-safe.
        return DPFriendCache.InstanceHolder.INSTANCE;
    }

    private DPFriendCache() {
        // The default sizeOf counts each entry as 1, so this holds up to 200 users.
        lruCache = new LruCache<>(200);
    }

    /**
     * Returns null for a null uid, or when the user is in neither the cache nor the local
     * database. Misses are not cached, so looking up an unknown uid again queries Realm again.
     */
    public DPFriend getUserInfo(String currentUid, String uid) {
        DPFriend user = null;
        if (uid != null) {
            user = lruCache.get(uid);
            if (user == null) {//cache miss
                // Local records belong to the owning account; if that account's repository has no
                // resolved uid, the lookup is skipped and null is returned.
                String currentTrueUid = FriendRepository.getInstance(currentUid).uid;
                if (TextUtils.isEmpty(currentTrueUid)){
                    user = null;
                } else {
                    // The IMUser id combines the owner uid and the target uid, so the same friend
                    // is stored separately for each account.
                    String userId = IMUser.generateId(currentTrueUid, uid);
                    Realm realm = FriendRepository.getRealm();
                    IMUser imUser = realm.where(IMUser.class).equalTo("id", userId).findFirst();
                    if (imUser != null) {
                        user = new DPFriend(imUser);
                    } else {
                        user = null;
                    }
                    realm.close();
                }
                if (user != null) {
                    lruCache.put(uid, user);
                }

            }
        }
        return user;
    }
    
    /**
     * The returned map holds only ids found in the cache or the local repository; a remote fetch
     * does not add to it. Example: for ids {1, 2, 3}, with 1 cached, 2 in the repository and 3
     * unknown, the result is {1, 2} and a request is sent for {3}.
     */
    public Map<String, DPFriend> getUserInfoMap(String currentUid, Set<String> userIds) {
        Map<String, DPFriend> userInfoMap = new HashMap<>();
        Set<String> fetchUserIds = new HashSet<>();
        for (String id : userIds) {
            DPFriend user = lruCache.get(id);
            if (user == null) {
                fetchUserIds.add(id);
            } else {
                userInfoMap.put(id, user);
            }
        }
        if (fetchUserIds.size() > 0) {
            Map<String,DPFriend> resultMap = FriendRepository.getInstance(currentUid).getFriends(fetchUserIds);
            // Repository hits are cached so the next lookup for them skips the repository.
            for (String id : resultMap.keySet()) {
                lruCache.put(id, resultMap.get(id));
            }
            userInfoMap.putAll(resultMap);
            Set<String> fetchRemoteIds = new HashSet<>();
            // Only ids the repository also lacked are sent to the server.
            for (String userId : fetchUserIds) {
                if (!resultMap.containsKey(userId)) {
                    fetchRemoteIds.add(userId);
                }
            }

            if (fetchRemoteIds.size() > 0) {
                BatchGetUserInfo.Req req = new BatchGetUserInfo.Req(fetchRemoteIds);
                // The request is sent with network errors hidden and no error message, and its
                // response is not merged into this method's result.
                ImApiHolder.INSTANCE.imApi.batchGetUserInfo(req).hideNetworkError(true).showErrorMessage(false).request();
            }
        }
        
        return userInfoMap;
    }

    public void updateUserInfos(List<DPFriend> users) {
        if (users != null) {
            for (DPFriend user : users) {
                updateUserInfo(user);
            }
        }
    }

    public void updateUserInfo(DPFriend imUser) {
        if (imUser != null) {
            // Keyed by getUid(), so a newer record replaces any cached one for the same user.
            lruCache.put(imUser.getUid(), imUser);
        }
    }

    public void clearAllUserInfo() {
        lruCache.evictAll();
    }

    static class InstanceHolder {
        static DPFriendCache INSTANCE = new DPFriendCache();

        private InstanceHolder() {
        }
    }
}
