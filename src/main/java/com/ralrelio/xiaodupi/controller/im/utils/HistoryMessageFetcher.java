/*
 * Loads pages of conversation history either straight from the server through ImClient's remote
 * handler, or from the local Realm store, topping up from the server when the local page comes
 * back short. Server pages are saved to the local store before they are delivered. Every
 * successful path ends in queryUserInfoAndCallback, which drops filtered notifications, attaches
 * sender user records from DPFriendCache and reports to a MessageLoadCallback. The callbacks are
 * kept in fields that onActivityDestroy sets to null, so results that arrive after the owning
 * activity is destroyed are dropped. The current uid is read once in the constructor and scopes
 * both the message store and the user lookups.
 */
package com.ralrelio.xiaodupi.controller.im.utils;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppStartup;
import unnamed.LoadMessagePageTransaction;
import unnamed.LoadMessageRangeTransaction;
import unnamed.ContextLifecycleObserver;
import unnamed.ImCallbacks;
import unnamed.ImClient;
import unnamed.ImMessageStore;
import unnamed.UserManager;
import io.realm.Realm;

public class HistoryMessageFetcher extends ContextLifecycleObserver {
    /**
     * Each getHistoryMessage call replaces this, so a result from an earlier call that is still
     * pending is delivered to the newest callback.
     */
    private ImCallbacks.MessageLoadCallback getHistoryMessageList;
    /**
     * Each getHistoryMessageByTargetMessage call replaces this, in the same way as the field
     * above.
     */
    private ImCallbacks.MessageLoadCallback targetGetHistoryMessageList;
    /**
     * Read once at construction, so this instance keeps using that uid even if the logged-in user
     * changes later.
     */
    private String currentUid;

    public HistoryMessageFetcher(Context context) {
        super(context);
        currentUid = UserManager.INSTANCE.getUserId(AppStartup.appContext);
    }
    
    /**
     * With forceServer set, the local store is skipped and pageSize is unused; otherwise a local
     * page of pageSize messages before oldestMessage is loaded, and lastServerId is used as the
     * server cursor only when the local page is empty.
     */
    public void getHistoryMessage(int conversationType,
                                  String targetId,
                                  DPMessage oldestMessage,
                                  String lastServerId,
                                  int pageSize,
                                  boolean forceServer,
                                  ImCallbacks.MessageLoadCallback getHistoryMessageList) {
        this.getHistoryMessageList = getHistoryMessageList;
        if (forceServer) {
            getHistoryMessageFromServer(conversationType, targetId, lastServerId, new ImCallbacks.MessagePageCallback() {
                @Override
                public void onComplete(List<DPMessage> messageList, boolean loadMore) {
                    if (messageList != null && messageList.size() > 0) {
                        // The page is saved to the local store before delivery, so a later local
                        // load can find these messages.
                        ImMessageStore.forUid(currentUid).saveHistoryMessages(messageList);
                    }
                    if (messageList == null) messageList = new ArrayList<>();
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        // Even an empty server page is reported with loadSuccess true, together
                        // with the server's loadMore flag.
                        queryUserInfoAndCallback(messageList, true, loadMore, HistoryMessageFetcher.this.getHistoryMessageList);
                    }
                }

                @Override
                public void onError() {
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        // A server failure on this path is reported as onEmpty rather than as an
                        // empty list.
                        HistoryMessageFetcher.this.getHistoryMessageList.onEmpty();
                    }
                }
            });
        } else {
            final ImMessageStore messageStore = ImMessageStore.forUid(currentUid);
            final int limit = pageSize;
            final String serverEndId = lastServerId;
            ImCallbacks.MessagePageCallback d1 = new ImCallbacks.MessagePageCallback() {
                @Override
                public void onComplete(final List<DPMessage> messageList, boolean loadMore) {
                    // Local page came back short: fill up with older messages from the server
                    if (loadMore && messageList.size() != limit) {
                        // Example: with pageSize 20 and 12 local messages, the server is asked for
                        // messages older than the first local message's id; if the local page is
                        // empty, the caller's lastServerId is used instead.
                        String loadMoreServerEndId = serverEndId;
                        if(messageList.size() > 0) {
                            loadMoreServerEndId = messageList.get(0).getId();
                        }
                        getHistoryMessageFromServer(conversationType, targetId, loadMoreServerEndId, new ImCallbacks.MessagePageCallback() {
                            @Override
                            public void onComplete(List<DPMessage> serverMessageList, boolean loadMore) {
                                List<DPMessage> list = messageList;
                                if (serverMessageList != null && serverMessageList.size() > 0) {
                                    ImMessageStore.forUid(currentUid).saveHistoryMessages(serverMessageList);
                                    // The server messages are placed in front of the local ones,
                                    // so the combined list runs from older to newer; addAll
                                    // changes the server list in place.
                                    serverMessageList.addAll(messageList);
                                    list = serverMessageList;
                                }
                                if (HistoryMessageFetcher.this.getHistoryMessageList != null)
                                    queryUserInfoAndCallback(list, true, loadMore, HistoryMessageFetcher.this.getHistoryMessageList);
                            }

                            @Override
                            public void onError() {
                                if (HistoryMessageFetcher.this.getHistoryMessageList != null)
                                    queryUserInfoAndCallback(messageList, true, false, HistoryMessageFetcher.this.getHistoryMessageList);
                            }
                        });
                    } else if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        // A full local page, or one with no more to load, is passed on with
                        // loadMore as loadSuccess and with loadMore false.
                        queryUserInfoAndCallback(messageList, loadMore, false, HistoryMessageFetcher.this.getHistoryMessageList);
                    }
                }

                @Override
                public void onError() {
                    if (HistoryMessageFetcher.this.getHistoryMessageList != null) {
                        HistoryMessageFetcher.this.getHistoryMessageList.onEmpty();
                    }
                }
            };
            String storeUid = messageStore.uid;
            // If the store has no resolved uid, there is no conversation to look up, so the caller
            // gets onEmpty.
            if (TextUtils.isEmpty(storeUid)) {
                d1.onError();
            } else {
                String conversationId = Conversation.generateId(storeUid, conversationType, targetId);
                Realm realm = ImMessageStore.getRealm();
                // Realm's executeTransaction runs on the calling thread and returns only when the
                // transaction finishes, which is why the instance can be closed right after.
                realm.executeTransaction(new LoadMessagePageTransaction(messageStore, conversationId, oldestMessage,
                        pageSize, d1, storeUid));
                realm.close();
            }
        }
    }
    
    /**
     * If no remote handler is bound, or the remote call throws RemoteException, this returns
     * without calling the callback.
     */
    public void getHistoryMessageFromServer(int conversationType,
                                            String targetId,
                                            String lastServerId,
                                            final ImCallbacks.MessagePageCallback callback) {
        if (ImClient.InstanceHolder.instance.remoteHandler != null) {
            // With no network, the callback gets onError at once and no remote call is made.
            if (!ImClient.InstanceHolder.instance.checkNetwork(true)) {
                callback.onError();
            } else {
                try {
                    ImClient.InstanceHolder.instance.remoteHandler.getHistoryMessageList(conversationType, targetId,
                            lastServerId, new IGetHistoryMessageCallback.Stub() {
                                @Override
                                public void onSuccess(List<DPMessage> history, boolean loadMore) throws RemoteException {
                                    // The history is reversed in place, so the callback gets it in
                                    // the opposite order from the remote handler; the prepend in
                                    // getHistoryMessage relies on the result running from older to
                                    // newer.
                                    if (history != null) Collections.reverse(history);
                                    callback.onComplete(history, loadMore);
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMsg) throws RemoteException {
                                    callback.onError();
                                }
                            });
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Loads the stored messages between targetMessage and message from the local store only, and
     * passes the transaction's loadMore flag as both loadSuccess and loadMore.
     */
    public void getHistoryMessageByTargetMessage(final int conversationType, final String uuid, DPMessage message, final DPMessage targetMessage,
                                                 ImCallbacks.MessageLoadCallback targetGetHistoryMessageList) {
        this.targetGetHistoryMessageList = targetGetHistoryMessageList;
        final ImMessageStore messageStore = ImMessageStore.forUid(currentUid);
        ImCallbacks.MessagePageCallback d1  = new ImCallbacks.MessagePageCallback() {
            @Override
            public void onComplete(final List<DPMessage> messageList, boolean loadMore) {
                if (HistoryMessageFetcher.this.targetGetHistoryMessageList != null)
                    queryUserInfoAndCallback(messageList, loadMore, loadMore, HistoryMessageFetcher.this.targetGetHistoryMessageList);
            }

            @Override
            public void onError() {
                if (HistoryMessageFetcher.this.targetGetHistoryMessageList != null) {
                    HistoryMessageFetcher.this.targetGetHistoryMessageList.onEmpty();
                }
            }
        };
        String storeUid = messageStore.uid;
        // If the store has no resolved uid, the caller gets onEmpty instead of a range query.
        if (TextUtils.isEmpty(storeUid)) {
            d1.onError();
        } else {
            String conversationId = Conversation.generateId(storeUid, conversationType, uuid);
            Realm realm = ImMessageStore.getRealm();
            realm.executeTransaction(new LoadMessageRangeTransaction(messageStore, conversationId, targetMessage, message, d1, storeUid));
            realm.close();
        }
    }

    /**
     * Sender uid 0 means no sender, so such messages get no lookup. Example: senders 0, 7, 7 and
     * self give the lookup set {"7", self}; self is then replaced by the logged-in user's record,
     * and a sender missing from the map is left without a user.
     */
    private void queryUserInfoAndCallback(final List<DPMessage> messageList, final boolean loadSuccess, final boolean loadMore,
                                          final ImCallbacks.MessageLoadCallback callback) {
        List<DPMessage> targetList = new ArrayList<>();
        for (DPMessage message : messageList) {
            // Filtered notification messages are dropped first, so they never reach the callback
            // or the user lookup.
            if (!ImMessageStore.isFilteredNotify(message)) {
                targetList.add(message);
            }
        }
        Set<String> userIds = new HashSet<>();
        for (DPMessage message : targetList) {
            if (message.getSenderUid() != 0L){
                userIds.add(String.valueOf(message.getSenderUid()));
            }
        }
        Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(currentUid, userIds);
        User user1 = UserManager.INSTANCE.getUser(AppStartup.appContext);
        // Built once per call and compared with each sender uid, so the logged-in user's own
        // messages show the current profile rather than a cached one.
        DPFriend friend = new DPFriend(user1);
        for (DPMessage message : targetList) {
            if (message.getSenderUid() != 0L) {
                String msgUid = String.valueOf(message.getSenderUid());
                if (msgUid.equals(friend.getUid())) {
                    message.setUser(friend);
                } else {
                    DPFriend user2 = userInfoMap.get(msgUid);
                    if (user2 != null) {
                        message.setUser(user2);
                    }
                }
            }
        }
        // The callback gets the filtered list, not the list that was passed in.
        callback.onMessagesLoaded(targetList, loadSuccess, loadMore);

    }

    @Override
    public void onActivityDestroy() {
        getHistoryMessageList = null;
        targetGetHistoryMessageList = null;
    }
}
