/*
 * Runs the service-side handler of an IM client: it keeps one TCP connection to the chat server,
 * pulls chat messages and friend data into local stores, and answers Binder calls from the app
 * process. The constructor installs TcpClient listeners, so a reconnect or a pushed Notify leads
 * to paged pulls whose progress is saved in PreferenceUtils under keys suffixed with the current
 * user id. Pulled messages go through handleMessageList, which drops duplicates, saves the rest,
 * applies discussion notices and then fetches any discussions, associations or users that are not
 * yet known locally. The other interface methods each send one NetworkTcpSender request, update
 * the matching repository on success and report to the caller's callback, while ImCallbackManager
 * carries every outgoing event. The pull flags, the sync lock and the static user id are shared by
 * the push listener, the status listener and the response callbacks.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.component.base.network.TCPHostInfo;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationOperateManager;
import com.ralrelio.xiaodupi.controller.im.manager.DuplicateMessageManager;
import com.ralrelio.xiaodupi.controller.im.manager.ImCallbackManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.GetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IGetHistoryMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.IHandler;
import com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;
import com.ralrelio.xiaodupi.controller.im.model.api.Connect;
import com.ralrelio.xiaodupi.controller.im.model.api.Notify;
import com.ralrelio.xiaodupi.controller.im.model.api.Response;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.AddMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.GetHistoryMessageList;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.GetMessageList;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.UpdateMessageIsRead;
import com.ralrelio.xiaodupi.controller.im.model.api.chat.WithdrawMessage;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.AddDiscussionMember;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.BatchGetDiscussionInfo;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.ModifyDiscussionName;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.ModifyUserDiscussionNickName;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.QuitDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.RemoveDiscussionMember;
import com.ralrelio.xiaodupi.controller.im.model.api.discussion.SetDiscussionNotDisturb;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendChangeList;
import com.ralrelio.xiaodupi.controller.im.model.api.friend.GetFriendList;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisAddMemberNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisQuitNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRemoveMemberNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRenameMemberNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisRenameNotify;
import org.bson.types.ObjectId;
import com.ralrelio.xiaodupi.controller.im.utils.ImHelper;
import com.ralrelio.xiaodupi.controller.im.venus.AdapterContainer;
import com.ralrelio.xiaodupi.controller.im.venus.IResponseAdapter;
import com.ralrelio.xiaodupi.controller.im.venus.IVenusGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.venus.ImParcelable;
import com.ralrelio.xiaodupi.controller.im.venus.ResponseContainer;
import com.ralrelio.zztcp.TcpClient;
import com.ralrelio.zztcp.ZLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.realm.Realm;

/**
 * Binder stub of IHandler; every remote call and every TcpClient listener set up in the
 * constructor ends up in methods of this one instance.
 */
public final class ImServiceHandler extends IHandler.Stub {
    /**
     * Used for every preference read and write, for the connect payload and for
     * DuplicateMessageManager, so it must stay valid for as long as the TCP listeners can fire.
     */
    private Context context;

    /**
     * Set at the start of each pullMessages call and cleared when a page chain ends, returns no
     * list or fails; the Notify handler reads it under syncLock to choose between starting a pull
     * and only raising hasPendingMessageSync.
     */
    private boolean isPullingMessages;

    /**
     * Raised when a Notify with a newer key arrives while a pull chain is running; the chain's
     * last page clears it and starts exactly one more pull.
     */
    private boolean hasPendingMessageSync;

    /**
     * 是否已经连接成功过
     */
    private boolean hasConnected;

    /**
     * Static, so getCurrentUserId and the static request helpers see the user of the most recently
     * built handler; it is the suffix of every sync preference key and the key for repository
     * lookups, and disconnect resets it to empty.
     */
    private static String currentUserId = "";

    /**
     * Falls back to UserManager whenever the cached id is empty, for example after disconnect
     * cleared it, and keeps the loaded value for later calls.
     */
    public static String getCurrentUserId() {
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = UserManager.INSTANCE.getUserId(SampleApplicationLike.getAppContext());
        }
        return currentUserId;
    }

    /**
     * Replaces the static user id with uid, then registers the network callback and all TcpClient
     * listeners, so the first status change and the first push after a connect already reach this
     * handler.
     */
    public ImServiceHandler(Context context, String uid) {
        currentUserId = uid;
        this.context = context;
        NetworkTcpSender.registerNetworkCallback();
        final TCPHostInfo hostInfo = HostConfig.tcpHostInfo;
        // The host url and the domain are both passed with the same port; the connect payload is
        // built inside the listener, so it is computed again from context and appKey on every
        // connect rather than once here.
        TcpClient.initHostAndPort(hostInfo.url, hostInfo.port, hostInfo.domain, hostInfo.port,
                new TcpClient.GetConnectInfoListener() {
                    @Override
                    public String getConnectInfo() {
                        return Connect.getConnectReqPayload(context, hostInfo.appKey);
                    }
                });

        TcpClient.setOnServerDisconnect(new TcpClient.ServerDisconnectListener() {
            @Override
            public void onServerDisconnect(int reason) {
                // Only disconnect reason 1 is reported as a kick-off; other reasons are left to
                // the connection status listener below.
                if (reason == 1) {
                    try {
                        ImCallbackManager.getInstance().onKickOff();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        TcpClient.setOnSendReq(new TcpClient.SendReqListener() {
            @Override
            @SuppressLint("CheckResult")
            public void onSendReq(String method, String payload) {
                AppLogger.log("onPushReceived type = " + method + " payload = " + payload);
                // A Notify push can carry a chat sync key, a friend sync key or both, and each is
                // checked separately below.
                if (TextUtils.equals(method, "Notify")) {
                    Notify notify = JsonConverter.Holder.INSTANCE.fromJson(payload, Notify.class);
                    String syncKey = notify.chatSyncKey;
                    if (!TextUtils.isEmpty(syncKey)) {
                        // Holding syncLock makes reading the stored key and checking
                        // isPullingMessages one step, so two close Notify pushes cannot both start
                        // a chain.
                        synchronized (syncLock) {
                            String lastSyncKey = PreferenceUtils.get(ImServiceHandler.this.context, "ChatSyncKey" + currentUserId, "");
                            if (!TextUtils.isEmpty(lastSyncKey)) {
                                // BSON ObjectIds compare by their bytes, whose leading bytes are a
                                // timestamp, so a key created later compares greater; a pull
                                // starts only when the pushed key is newer than the stored one,
                                // and an equal or older pushed key is ignored.
                                ObjectId currentObjectId = new ObjectId(lastSyncKey);
                                ObjectId newObjectId = new ObjectId(syncKey);
                                if (currentObjectId.compareTo(newObjectId) < 0) {
                                    if (!isPullingMessages) {
                                        pullMessages(lastSyncKey);
                                    } else {
                                        // A chain is already running, so instead of a second
                                        // parallel chain the flag makes the running one pull once
                                        // more after its last page.
                                        hasPendingMessageSync = true;
                                    }
                                }
                            } else {
                                // With no stored key the pull starts with an empty key.
                                pullMessages("");
                            }
                        }
                    }

                    String friendSyncKey = notify.friendSyncKey;
                    if (!TextUtils.isEmpty(friendSyncKey)) {
                        // Incremental friend changes are pulled only after the full friend list
                        // has been fetched; until then the paged list pull started on connect is
                        // responsible for friends.
                        boolean hasFriendInfo = (boolean) PreferenceUtils.get(context, "HasGetFriendInfo" + currentUserId, false);
                        if (hasFriendInfo) {
                            String lastFriendSyncKey = PreferenceUtils.get(context, "FriendSyncKey" + currentUserId, "");
                            if (!TextUtils.isEmpty(lastFriendSyncKey)) {
                                ObjectId currentFriendSyncKey = new ObjectId(lastFriendSyncKey);
                                ObjectId newFriendSyncKey = new ObjectId(friendSyncKey);
                                // Same ObjectId ordering as the chat key: only a pushed friend key
                                // newer than the stored one triggers pullFriendChanges from the
                                // stored key.
                                if (currentFriendSyncKey.compareTo(newFriendSyncKey) < 0) {
                                    pullFriendChanges(lastFriendSyncKey);
                                }
                            } else {
                                pullFriendChanges("");
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(method) && method.startsWith("Game.")){
                    try {
                        ImCallbackManager.getInstance().onGameNotify(method, payload);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                } else if (!TextUtils.isEmpty(method) && method.startsWith("Xdp.")) {
                    try {
                        ImCallbackManager.getInstance().onXdpNotify(method, payload);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        TcpClient.setOnConnStatusChange(new TcpClient.ConnStatusChangeListener() {

            @Override
            public void onConnStatusChange(int connectStatus) {
                AppLogger.log("ConnectStateChangeEvent " + connectStatus);
                // TcpClient status 2 starts a message pull from the stored key without checking
                // isPullingMessages, and then either pulls friend changes or resumes the paged
                // friend list from the saved search id.
                if (connectStatus == 2) {
                    String lastSyncKey = PreferenceUtils.get(context, "ChatSyncKey" + currentUserId, "");
                    pullMessages(lastSyncKey);
                    boolean hasFriendInfo = (boolean) PreferenceUtils.get(context, "HasGetFriendInfo" + currentUserId, false);
                    if (hasFriendInfo) {
                        String syncKey = PreferenceUtils.get(context, "FriendSyncKey" + currentUserId, "");
                        pullFriendChanges(syncKey);
                    } else {
                        resumeFriendInfoPull();
                    }
                }
                byte connectState;
                // Maps TcpClient status 2 to 0, 1 to 1 and anything else to 2 before dispatching,
                // the same mapping getConnectState uses; so status 2 is dispatched as 0, which
                // also sets hasConnected.
                switch (connectStatus) {
                    case 2:
                        connectState = 0;
                        break;
                    case 1:
                        connectState = 1;
                        break;
                    default:
                        connectState = 2;
                }
                dispatchConnectState(connectState);
            }
        });
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        try {
            return super.onTransact(code, data, reply, flags);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Lock for the Notify handler's pull decision; the field initializer runs before the
     * constructor body, so it exists before any listener can use it.
     */
    private Object syncLock = new Object();

    /**
     * State 3 is only sent by pullMessages; it is dropped until a state 0 has been dispatched
     * once, so a pull started before the first successful connect sends nothing, while every later
     * pull sends 3 to listeners.
     */
    private void dispatchConnectState(byte state) {
        // 状态 3 只在连接成功过之后才分发
        if (state == 3 && hasConnected) {
            state = 3;
        } else if (state == 3) {
            return;
        } else if (state == 0) {
            hasConnected = true;
        }
        try {
            ImCallbackManager.getInstance().onConnectStateChange(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnHandlerListener(OnHandlerListener handlerListener) throws RemoteException {
        ImCallbackManager.getInstance().setOnHandlerListener(handlerListener);
    }

    /**
     * Preference key prefixes joined with currentUserId; the constructor, pullMessages and
     * pullFriendInfoList also write "FriendSyncKey", "HasGetFriendInfo" and "ChatSyncKey" as
     * literals, which must stay equal to these.
     */
    private static final String FRIEND_SYNC_KEY = "FriendSyncKey";

    private static final String HAS_GET_FRIEND_INFO = "HasGetFriendInfo";

    private static final String GET_FRIEND_SEARCH_ID = "GetFriendSearchId";

    /**
     * Continues the paged friend list from the last saved search id, so a list pull cut short by a
     * disconnect picks up at its last saved page.
     */
    private void resumeFriendInfoPull() {
        String searchId = PreferenceUtils.get(context, GET_FRIEND_SEARCH_ID + currentUserId, "");
        pullFriendInfoList(searchId);
    }

    @Override
    public void connect() throws RemoteException {
        TcpClient.makeSureConnected();
    }

    @Override
    public void sendMessage(final DPMessage message, final ISendMessageCallback sendMessageCallback) throws RemoteException {
        // On success the server's id replaces the local one and the creation time is taken from
        // that id's embedded timestamp, then the server's flags are copied into the message
        // content before the same message object is passed to the callback.
        NetworkTcpSender.sendRequest("chat.AddMessage", new AddMessage.Req(message),
                new TypeToken<Response<AddMessage.Resp>>() {
                }.getType(),
                new NetworkTcpSender.TcpCallback<AddMessage.Resp>() {
                    @Override
                    public void onSuccess(AddMessage.Resp resp) {
                        String messageId = resp.getId();
                        boolean isIllegal = resp.isIllegal();
                        boolean selfOnly = resp.isSelfOnly();
                        int forbiddenHour = resp.getForbiddenHour();
                        if (!TextUtils.isEmpty(messageId)) {
                            message.setId(messageId);
                            ObjectId objectId = new ObjectId(messageId);
                            // ObjectId timestamps have whole-second precision, so
                            // getDate().getTime() gives milliseconds that end in 000.
                            message.setCreateTime(objectId.getDate().getTime());
                        }
                        if(isIllegal) {
                            message.getMsgContent().setIsIllegal(true);
                        }

                        if (selfOnly) {
                            message.getMsgContent().setIsSelfOnly(true);
                        }

                        // Only a positive hour count is copied; zero or a negative value leaves
                        // the content's forbidden hours as they were.
                        if (forbiddenHour > 0) {
                            message.getMsgContent().setForbiddenHour(forbiddenHour);
                        }

                        try {
                            if (sendMessageCallback != null) {
                                sendMessageCallback.onSuccess(message);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        try {
                            if (sendMessageCallback != null) {
                                sendMessageCallback.onError(message, errorCode, errorMessage);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public byte getConnectState() throws RemoteException {
        byte connectState;
        switch (TcpClient.getConnectStatus()) {
            case 2:
                connectState = 0;
                break;
            case 1:
                connectState = 1;
                break;
            default:
                connectState = 2;
        }
        return connectState;
    }

    /**
     * Applies pages of friend changes from friendSyncKey and saves each returned key; an expired
     * answer clears all local friends and restarts the full friend list pull; errors are ignored,
     * so the next Notify or reconnect retries.
     */
    private void pullFriendChanges(final String friendSyncKey) {
        // An empty key or no signed-in user ends the call before any request is sent.
        if (TextUtils.isEmpty(friendSyncKey) || TextUtils.isEmpty(currentUserId)) {
            return;
        }
        NetworkTcpSender.sendRequest("friend.GetFriendChangeList", new GetFriendChangeList.Req(friendSyncKey),
                new TypeToken<Response<GetFriendChangeList.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<GetFriendChangeList.Resp>() {
                    @Override
                    public void onSuccess(GetFriendChangeList.Resp resp) {
                        if (!resp.isExpire) {
                            if (resp.friendChangeList != null && resp.friendChangeList.result != null) {
                                FriendRepository friendRepository = FriendRepository.getInstance(currentUserId);
                                List<GetFriendChangeList.Resp.FriendChangeList.FriendChange> friendChangeList = resp.friendChangeList.result;
                                String repositoryUid = friendRepository.uid;
                                // The changes are written in a single Realm transaction only when
                                // the repository has a uid and the page is not empty; the Realm
                                // instance is closed right after.
                                if (!TextUtils.isEmpty(repositoryUid) && friendChangeList.size() != 0) {
                                    Realm db = FriendRepository.getRealm();
                                    db.executeTransaction(new FriendChangeApplier(friendRepository, friendChangeList, repositoryUid));
                                    db.close();
                                }
                                // After applying, the changed uids are read back from the
                                // repository and the resulting friends are sent in one
                                // onUserInfoUpdate call; the set removes repeated uids within a
                                // page.
                                Set<String> userIds = new HashSet<>();
                                for (GetFriendChangeList.Resp.FriendChangeList.FriendChange friendChange : resp.friendChangeList.result) {
                                    userIds.add(friendChange.uid);
                                }
                                FriendRepository repository = FriendRepository.getInstance(currentUserId);
                                Map<String, DPFriend> friendMap = repository.getFriends(userIds);
                                List<DPFriend> friendList = new ArrayList<>();
                                for (String id : friendMap.keySet()) {
                                    friendList.add(friendMap.get(id));
                                }
                                try {
                                    ImCallbackManager.getInstance().onUserInfoUpdate(friendList);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                                // The key is stored after each page is applied, so an interruption
                                // resumes from the last applied page; unfinished pages recurse
                                // with the new key until isFinish.
                                PreferenceUtils.put(context, FRIEND_SYNC_KEY + currentUserId, resp.friendChangeList.pages.syncKey);
                                if (!resp.friendChangeList.pages.isFinish) {
                                    pullFriendChanges(resp.friendChangeList.pages.syncKey);
                                }
                            }
                        } else {
                            // On expiry the local friend table is cleared and all three friend
                            // keys are reset for this user, so resumeFriendInfoPull reads an empty
                            // search id and pulls the list from its first page.
                            FriendRepository friendRepository = FriendRepository.getInstance(currentUserId);
                            String repositoryUid = friendRepository.uid;
                            if (!TextUtils.isEmpty(repositoryUid)) {
                                Realm db = FriendRepository.getRealm();
                                db.executeTransaction(new FriendsClearer(friendRepository, repositoryUid));
                                db.close();
                            }
                            PreferenceUtils.put(context, HAS_GET_FRIEND_INFO + currentUserId, false);
                            PreferenceUtils.put(context, FRIEND_SYNC_KEY + currentUserId, "");
                            PreferenceUtils.put(context, GET_FRIEND_SEARCH_ID + currentUserId, "");
                            resumeFriendInfoPull();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {

                    }
                }
        );
    }

    /**
     * Marks a pull as running and dispatches state 3 before sending; pages chain by recursion,
     * each saving its sync key, and an error just clears the flag with no retry.
     */
    private void pullMessages(String syncKey) {
        isPullingMessages = true;
        dispatchConnectState((byte) 3);
        NetworkTcpSender.sendRequest("chat.GetMessageList", new GetMessageList.Req(syncKey),
                new TypeToken<Response<GetMessageList.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<GetMessageList.Resp>() {
                    @Override
                    public void onSuccess(GetMessageList.Resp resp) {
                        // A response without a message list ends the chain and leaves the stored
                        // key unchanged.
                        if (resp.messageList == null) {
                            isPullingMessages = false;
                            return;
                        }
                        if (resp.messageList.result != null) {
                            handleMessageList(resp.messageList.result);
                        }

                        // The key is saved before the next page is requested, so a reconnect
                        // during a long chain resumes from the last handled page.
                        PreferenceUtils.put(context, "ChatSyncKey" + currentUserId, resp.messageList.pages.syncKey);
                        if (!resp.messageList.pages.isFinish) {
                            pullMessages(resp.messageList.pages.syncKey);
                        } else {
                            // The chain ends here; a pending Notify starts one more pull from the
                            // last page's key, which is also the stored key.
                            isPullingMessages = false;
                            if (hasPendingMessageSync) {
                                hasPendingMessageSync = false;
                                pullMessages(resp.messageList.pages.syncKey);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        isPullingMessages = false;
                    }
                }
        );
    }

    @Override
    public void handleMessageList(List<DPMessage> messages) {
        List<DPMessage> commandMessages = new ArrayList<>();
        List<DPMessage> discussionMessages = new ArrayList<>();
        Set<String> discussionIds = new HashSet<>();
        List<DPMessage> associationMessages = new ArrayList<>();
        Set<String> associationIds = new HashSet<>();
        List<Long> uids = new ArrayList<>();
        List<DPMessage> duplicateMessages = new ArrayList<>();
        for (DPMessage message : messages) {
            // A message whose id DuplicateMessageManager reports as seen is kept out of storage,
            // but it still feeds the id sets and the other lists built below.
            if (DuplicateMessageManager.getInstance(context).isDuplicateMessage(message.getId())) {
                duplicateMessages.add(message);
            }
            // Conversation type 1 is handled through DiscussionRepository, type 2 through the
            // association managers, and type 0 only adds its sender uid to the user lookup.
            if (message.getConvType() == 1) {
                discussionIds.add(message.getTargetId());
                if (message.getMsgContent() != null && message.getMsgContent().getType().equals("discussion_notify")) {
                    discussionMessages.add(message);
                }
            }
            if (message.getConvType() == 2) {
                associationIds.add(message.getTargetId());
                if (message.getMsgContent() != null && message.getConvType() == 2 && message.getMsgContent().getType().equals("discussion_notify")) {
                    associationMessages.add(message);
                    DiscussionNotifyMessage messageContent = (DiscussionNotifyMessage) message.getMsgContent();
                    DisNotifyContent content = messageContent.getNotifyContent();
                    // For type 2, a quit notice or a removal that lists the current user drops the
                    // target id so it is not fetched; for example removed uids 5 and 7 with
                    // currentUserId "7" match on String.valueOf(7); a later message for the same
                    // target in this batch adds the id back.
                    if (TextUtils.equals(content.getType(), "quit")) {
                        associationIds.remove(message.getTargetId());
                    } else if (TextUtils.equals(content.getType(), "remove_member")) {
                        boolean isDeleteDiscussion = false;
                        for (DisNotifyContent.Member member : ((DisRemoveMemberNotify) content).members) {
                            if (TextUtils.equals(String.valueOf(member.uid), currentUserId)) {
                                isDeleteDiscussion = true;
                                break;
                            }
                        }
                        if (isDeleteDiscussion) {
                            associationIds.remove(message.getTargetId());
                        }
                    }
                }
            }
            if (message.getMsgContent().getType().equals("command")) {
                commandMessages.add(message);
            }
            if (message.getConvType() == 0) {
                uids.add(message.getSenderUid());
            }
            // Illegal content, and self-only content from another sender, is marked read before it
            // is saved.
            if (message.getMsgContent() != null && message.getMsgContent().isIllegal()) {
                message.setRead(true);
            }
            if (message.getMsgContent() != null && !message.isSelfSend() && message.getMsgContent().isSelfOnly()) {
                message.setRead(true);
            }
        }

        // After these two removals the passed list holds only new, non-command messages; command
        // messages are never saved but are still notified separately.
        messages.removeAll(duplicateMessages);
        messages.removeAll(commandMessages);
        ImMessageStore messageStore = ImMessageStore.forUid(currentUserId);
        // saveMessages returns the stored messages, and it is that list which is notified and
        // against which association notices are checked later.
        List<DPMessage> storeMessageList = messageStore.saveMessages(messages);
        ImCallbackManager.getInstance().notifyNewMessages(storeMessageList);
        ImCallbackManager.getInstance().notifyNewMessages(commandMessages);
        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
        // Only discussions found locally are returned, so a notice for an unknown discussion gets
        // null, which updateDiscussionFromNotify skips.
        Map<String, DPDiscussion> discussions = discussionRepository.getDiscussions(discussionIds);
        for (DPMessage discussionMessage : discussionMessages) {
            updateDiscussionFromNotify(discussionMessage, discussions.get(discussionMessage.getTargetId()));
        }
        AssociationRepository associationManager2 = AssociationRepository.getInstance();
        Map<String, DPAssociation> associationMap = associationManager2.getAssociationMap(associationIds);
        for (DPMessage associationNotifyMessage : associationMessages) {
            // An association notice is acted on only when a message with its id is in the stored
            // list.
            if (containsMessage(associationNotifyMessage, storeMessageList)) {
                AssociationOperateManager.getInstance().manageAssociationNotifyMessages(associationNotifyMessage);
            }
        }
        // Discussion ids that have no local record are fetched in one batch request; association
        // ids are handled the same way through AssociationManager.
        discussionIds.removeAll(discussions.keySet());
        if (discussionIds.size() > 0) {
            List<String> idList = new ArrayList<>();
            idList.addAll(discussionIds);
            try {
                getDiscussions(idList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        associationIds.removeAll(associationMap.keySet());
        if(associationIds.size() > 0) {
            List<String> idList = new ArrayList<>();
            idList.addAll(associationIds);
            AssociationManager associationManager = AssociationManager.getInstance();
            associationManager.getAssociations(idList);
        }
        // Passes the sender uids of type 0 messages to ImHelper.getNotExistUser.
        ImHelper.getInstance().getNotExistUser(uids);
    }

    /**
     * Linear scan by id; TextUtils.equals treats two null ids as equal, so a null-id target
     * matches a null-id stored message.
     */
    private static boolean containsMessage(DPMessage messageTarget, List<DPMessage> messages) {
        for (DPMessage message : messages) {
            if (TextUtils.equals(message.getId(), messageTarget.getId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getHistoryMessageList(int count, String targetId, String beforeMessageId, final IGetHistoryMessageCallback callback) throws RemoteException {
        NetworkTcpSender.sendRequest("chat.GetHistoryMessageList", new GetHistoryMessageList.Req(targetId, count, beforeMessageId),
                new TypeToken<Response<GetHistoryMessageList.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<GetHistoryMessageList.Resp>() {
                    @Override
                    public void onSuccess(GetHistoryMessageList.Resp resp) {
                        try {
                            callback.onSuccess(resp.messageList.result, resp.messageList.pages.isFinish);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            callback.onFailed(errorCode, error);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Applies one discussion notice to the local discussion and sends the result through
     * onDiscussionUpdate; notices without content type, of another type, or with no local
     * discussion change nothing.
     */
    private void updateDiscussionFromNotify(DPMessage notifyMessage, DPDiscussion discussion) {
        if (notifyMessage.getMsgContent() == null || notifyMessage.getMsgContent().getType() == null) {
            return;
        }
        if (notifyMessage.getMsgContent().getType().equals("discussion_notify") && discussion != null) {
            DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
            boolean notify = true;
            DiscussionNotifyMessage messageContent = (DiscussionNotifyMessage) notifyMessage.getMsgContent();
            switch (messageContent.getNotifyContent().getType()) {
                case "add_member":
                    DisAddMemberNotify content = (DisAddMemberNotify) messageContent.getNotifyContent();
                    // When the current user is not yet in the local discussion the whole
                    // discussion is fetched again instead of patched; notify is turned off because
                    // getDiscussions sends its own update after saving.
                    if (!discussion.isInDiscussion(currentUserId)) {
                        notify = false;
                        List<String> addUserIds = new ArrayList<>();
                        // This list carries the discussion id itself, as getDiscussions expects.
                        addUserIds.add(discussion.getId());
                        try {
                            getDiscussions(addUserIds);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        List<String> uids = new ArrayList<>();
                        List<Long> notExitsUids = new ArrayList<>();
                        // User info is requested for every added uid, while only uids not already
                        // members are added to the discussion, so a repeated notice adds no member
                        // twice.
                        for (DisNotifyContent.Member member : content.members) {
                            notExitsUids.add(member.uid);
                            if (!discussion.isInDiscussion(String.valueOf(member.uid))) {
                                uids.add(String.valueOf(member.uid));
                            }
                        }
                        ImHelper.getInstance().getNotExistUser(notExitsUids);
                        discussion = discussionRepository.addMembers(notifyMessage.getTargetId(), uids, content.getAvatarUrl());
                    }
                    break;
                case "quit":
                    DisQuitNotify quitNotify = (DisQuitNotify) messageContent.getNotifyContent();
                    List<String> removeMemberIds = new ArrayList<>();
                    // A quit notice removes its operator, the member who left, together with the
                    // avatar the notice carries.
                    removeMemberIds.add(String.valueOf(messageContent.getOperatorUid()));
                    discussion = discussionRepository.removeMembers(notifyMessage.getTargetId(), removeMemberIds, quitNotify.avatarUrl);
                    break;
                case "remove_member":
                    DisRemoveMemberNotify removeMemberNotify = (DisRemoveMemberNotify) messageContent.getNotifyContent();
                    List<String> removeMemberIds2 = new ArrayList<>();
                    for (DisNotifyContent.Member member : removeMemberNotify.members) {
                        removeMemberIds2.add(String.valueOf(member.uid));
                    }
                    discussion = discussionRepository.removeMembers(notifyMessage.getTargetId(), removeMemberIds2, removeMemberNotify.getAvatarUrl());
                    break;
                case "rename":
                    DisRenameNotify rename = (DisRenameNotify) messageContent.getNotifyContent();
                    discussion = discussionRepository.setDiscussionName(notifyMessage.getTargetId(), rename.name);
                    break;
                case "rename_member":
                    DiscussionNotifyMessage renameNotifyMessage = (DiscussionNotifyMessage) notifyMessage.getMsgContent();
                    DisRenameMemberNotify renameMemberNotify = (DisRenameMemberNotify) renameNotifyMessage.getNotifyContent();
                    // For a member rename the operator is the member whose nickname changes.
                    discussion = discussionRepository.setMemberNickname(notifyMessage.getTargetId(), String.valueOf(renameNotifyMessage.getOperatorUid()), renameMemberNotify.nickname);
                    break;
            }
            // An unrecognised notice type leaves the discussion as it was but still sends it to
            // listeners.
            if (notify) {
                try {
                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void getDiscussions(List<String> list) throws RemoteException {
        if (list == null || list.size() == 0) {
            return;
        }
        NetworkTcpSender.sendRequest("discussion.BatchGetDiscussionInfo", new BatchGetDiscussionInfo.Req(list),
                new TypeToken<Response<BatchGetDiscussionInfo.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<BatchGetDiscussionInfo.Resp>() {
                    @Override
                    public void onSuccess(BatchGetDiscussionInfo.Resp resp) {
                        if (resp.convDiscussions != null) {
                            DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                            String repositoryUid = discussionRepository.uid;
                            for (DPDiscussion discussion : resp.convDiscussions) {
                                // 用自己在讨论组中的免打扰设置作为讨论组的免打扰状态
                                for (int i = 0; i < discussion.getMembers().size(); i++) {
                                    DPDiscussionUser user = discussion.getMembers().get(i);
                                    // The repository uid is parsed as a long and compared with
                                    // each member uid, e.g. uid "42" matches member 42, whose
                                    // not-disturb value then becomes the discussion's.
                                    if (user.getUid() == Long.valueOf(repositoryUid).longValue()) {
                                        discussion.setIsNotDisturb(user.getIsNotDisturb());
                                        break;
                                    }
                                }
                                discussionRepository.saveDiscussion(discussion);
                            }
                            for (DPDiscussion discussion : resp.convDiscussions) {
                                try {
                                    ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            List<Long> uidlist = new ArrayList<>();
                            for (DPDiscussion discussion : resp.convDiscussions) {
                                for (DPDiscussionUser user : discussion.getMembers()) {
                                    uidlist.add(user.getUid());
                                }
                            }
                            ImHelper.getInstance().getNotExistUser(uidlist);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {

                    }
                }
        );
    }

    @Override
    public void continuePullAssociationMember(String conversationId) throws RemoteException {
        // Delegates to AssociationManager, which decides whether more members remain to be pulled.
        AssociationManager.getInstance().tryContinuePullMoreMember(conversationId);
    }

    @Override
    public void addDiscussionMember(final String conversationId, final List<String> uids,
                                    final String avatarUrl, final IGetDataCallback callback) throws RemoteException {
        NetworkTcpSender.sendRequest("discussion.AddDiscussionMember", new AddDiscussionMember.Req(conversationId, uids, avatarUrl),
                new TypeToken<Response<AddDiscussionMember.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<AddDiscussionMember.Resp>() {
                    @Override
                    public void onSuccess(AddDiscussionMember.Resp resp) {
                        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                        DPDiscussion discussion = discussionRepository.addMembers(conversationId, uids, avatarUrl);
                        ImMessageStore messageStore = ImMessageStore.forUid(currentUserId);
                        messageStore.saveMessages(resp.messages);
                        ImCallbackManager.getInstance().notifyNewMessages(resp.messages);
                        try {
                            ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            // Error code 40000 is reported to the caller as success, without any
                            // local change.
                            if (errorCode == 40000) {
                                callback.onSuccess();
                            } else {
                                callback.onFailed(errorCode, error);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void removeDiscussionMember(final String conversationId, final List<String> uids,
                                       final String avatarUrl, final IGetDataCallback callback) throws RemoteException {
        NetworkTcpSender.sendRequest("discussion.RemoveDiscussionMember", new RemoveDiscussionMember.Req(conversationId, uids, avatarUrl),
                new TypeToken<Response<RemoveDiscussionMember.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<RemoveDiscussionMember.Resp>() {
                    @Override
                    public void onSuccess(RemoveDiscussionMember.Resp resp) {
                        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                        DPDiscussion discussion = discussionRepository.removeMembers(conversationId, uids, avatarUrl);
                        ImMessageStore messageStore = ImMessageStore.forUid(currentUserId);
                        messageStore.saveMessages(resp.messages);
                        ImCallbackManager.getInstance().notifyNewMessages(resp.messages);
                        try {
                            ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            callback.onFailed(errorCode, error);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void renameDiscussion(final String conversationId, final String name, final IGetDataCallback callback) throws RemoteException {

        NetworkTcpSender.sendRequest("discussion.ModifyDiscussionName", new ModifyDiscussionName.Req(conversationId, name),
                new TypeToken<Response<ModifyDiscussionName.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<ModifyDiscussionName.Resp>() {
                    @Override
                    public void onSuccess(ModifyDiscussionName.Resp resp) {
                        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                        DPDiscussion discussion = discussionRepository.setDiscussionName(conversationId, name);
                        if (resp != null && resp.messages != null) {
                            ImMessageStore messageStore = ImMessageStore.forUid(currentUserId);
                            messageStore.saveMessages(resp.messages);
                            ImCallbackManager.getInstance().notifyNewMessages(resp.messages);
                        }
                        try {
                            ImCallbackManager.getInstance().onDiscussionUpdate(discussion);
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            callback.onFailed(errorCode, error);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void modifyMyDiscussionNickName(final String conversationId, final String nickName, final IGetDataCallback callback)
            throws RemoteException {
        NetworkTcpSender.sendRequest("discussion.ModifyUserDiscussionNickname", new ModifyUserDiscussionNickName.Req(conversationId, nickName),
                new TypeToken<Response<ModifyUserDiscussionNickName.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<ModifyUserDiscussionNickName.Resp>() {
                    @Override
                    public void onSuccess(ModifyUserDiscussionNickName.Resp resp) {
                        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                        DPDiscussion newDiscussion = discussionRepository.setMemberNickname(conversationId, currentUserId, nickName);
                        try {
                            ImCallbackManager.getInstance().onDiscussionUpdate(newDiscussion);
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            callback.onFailed(errorCode, error);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void quitDiscussion(final String conversationId, String reason, final IGetDataCallback callback) throws RemoteException {
        NetworkTcpSender.sendRequest("discussion.QuitDiscussion", new QuitDiscussion.Req(conversationId, reason),
                new TypeToken<Response<QuitDiscussion.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<QuitDiscussion.Resp>() {
                    @Override
                    public void onSuccess(QuitDiscussion.Resp resp) {
                        DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                        discussionRepository.deleteDiscussion(conversationId);
                        try {
                            ImCallbackManager.getInstance().onDeleteConversation(conversationId);
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            callback.onFailed(errorCode, error);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setDiscussionIsNotDisturb(final String conversationId, final boolean isNotDisturb,
                                          final IGetDataCallback callback) throws RemoteException {
        NetworkTcpSender.sendRequest("discussion.SetUserDisturbStatus", new SetDiscussionNotDisturb.Req(conversationId, isNotDisturb),
                new TypeToken<Response<SetDiscussionNotDisturb.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<SetDiscussionNotDisturb.Resp>() {
                    @Override
                    public void onSuccess(SetDiscussionNotDisturb.Resp resp) {
                        try {
                            DiscussionRepository discussionRepository = DiscussionRepository.getInstance(currentUserId);
                            String repositoryUid = discussionRepository.uid;
                            if (!TextUtils.isEmpty(repositoryUid)) {
                                String discussionId = Discussion.generateId(repositoryUid, conversationId);
                                DiscussionRepository.getRealm().executeTransaction(
                                        new DiscussionNotDisturbSetter(discussionRepository, discussionId, repositoryUid, isNotDisturb));
                            }
                            ImCallbackManager.getInstance().onChangeDiscussionDisturb(conversationId, isNotDisturb);
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {
                        try {
                            if (callback != null) {
                                callback.onFailed(errorCode, error);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Pulls the full friend list page by page using the server's searchId; each page saves its
     * friends, marks them as friends and stores the next search id so resumeFriendInfoPull can
     * continue; errors are ignored.
     */
    private void pullFriendInfoList(final String searchId) {
        NetworkTcpSender.sendRequest("friend.GetFriendInfoList", new GetFriendList.Req(searchId),
                new TypeToken<Response<GetFriendList.Resp>>() {
                }.getType(), new NetworkTcpSender.TcpCallback<GetFriendList.Resp>() {
                    @Override
                    public void onSuccess(GetFriendList.Resp resp) {
                        if (resp.friendList != null) {
                            // The flag is written as the page's isFinish value, so it becomes true
                            // only with the last page and incremental friend pulls start only
                            // after that.
                            PreferenceUtils.put(context, "HasGetFriendInfo" + currentUserId, resp.friendList.pages.isFinish);
                            if (resp.friendList.result != null) {
                                for (DPFriend dpFriend : resp.friendList.result) {
                                    dpFriend.setIsFriend(true);
                                }
                                FriendRepository friendRepository = FriendRepository.getInstance(currentUserId);
                                friendRepository.saveFriends(resp.friendList.result);
                                AppLogger.log("friend search Id is " + resp.friendList.pages.searchId);
                                PreferenceUtils.put(context, GET_FRIEND_SEARCH_ID + currentUserId, resp.friendList.pages.searchId);
                            }
                            if (!resp.friendList.pages.isFinish) {
                                pullFriendInfoList(resp.friendList.pages.searchId);
                            }
                            // The friend sync key is stored only when the response carries a
                            // non-empty one, leaving any earlier key in place otherwise.
                            if (!TextUtils.isEmpty(resp.syncKey)) {
                                PreferenceUtils.put(context, "FriendSyncKey" + currentUserId, resp.syncKey);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String error) {

                    }
                });
    }

    /**
     * 断开连接。
     */
    @Override
    public void disconnect(boolean isReceivePush) throws RemoteException {
        // Clearing the static id makes getCurrentUserId reload it from UserManager; the disconnect
        // code passed to TcpClient is 4 when isReceivePush is true and 5 otherwise.
        currentUserId = "";
        TcpClient.disconnectAsync(isReceivePush ? 4 : 5, false);
    }

    @Override
    public void getData(final String method, String payload, final GetDataCallback callback) throws RemoteException {

        // Generic pass-through: the response is parsed as Response<Object> and serialised back to
        // a JSON string for the callback, which may be null.
        NetworkTcpSender.sendRequest(method, payload, new TypeToken<Response<Object>>() {
        }.getType(), new NetworkTcpSender.TcpCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                AppLogger.log("responseData " + resp);
                try {
                    String responseData = JsonConverter.Holder.INSTANCE.toJson(resp);
                    if (callback != null) {
                        callback.onSuccess(responseData);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String error) {
                try {
                    if (callback != null) {
                        callback.onFailed(errorCode, error);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void UpdateMessageIsRead(final List<String> messageIds, final IGetDataCallback callback) throws RemoteException {
        // The local read flag is set in one Realm transaction only after the server accepts, and
        // the Realm is closed before the callback runs.
        NetworkTcpSender.sendRequest("chat.UpdateMessageIsRead",
                new UpdateMessageIsRead.Req(messageIds),
                new TypeToken<Response<UpdateMessageIsRead.Resp>>() {
                }.getType(),
                new NetworkTcpSender.TcpCallback<UpdateMessageIsRead.Resp>() {
                    @Override
                    public void onSuccess(UpdateMessageIsRead.Resp resp) {
                        ImMessageStore imMessageStore = ImMessageStore.forUid(currentUserId);
                        Realm db = ImMessageStore.getRealm();
                        db.executeTransaction(new MarkMessagesReadTransaction(imMessageStore, messageIds));
                        db.close();
                        try {
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        try {
                            callback.onFailed(code, errorMsg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void withdrawMessage(final String messageId, final IGetDataCallback callback) throws RemoteException {
        // After the server accepts the withdrawal, the store's markMentionedRead is called for the
        // message id before the callback.
        NetworkTcpSender.sendRequest("chat.WithdrawMessage",
                new WithdrawMessage.Req(messageId),
                new TypeToken<Response<WithdrawMessage.Resp>>() {
                }.getType(),
                new NetworkTcpSender.TcpCallback<WithdrawMessage.Resp>() {
                    @Override
                    public void onSuccess(WithdrawMessage.Resp resp) {
                        ImMessageStore imMessageStore = ImMessageStore.forUid(currentUserId);
                        imMessageStore.markMentionedRead(messageId);
                        try {
                            callback.onSuccess();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        try {
                            callback.onFailed(code, errorMsg);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void flushZLog(boolean sync) throws RemoteException {
        // sync is passed straight to ZLog.appenderFlush.
        ZLog.appenderFlush(sync);
    }

    @Override
    public void venusGetTcpData(final String method, final String payload, final AdapterContainer adapterWrapper, final IVenusGetDataCallback callback) {

        requestTcpData(method, payload, adapterWrapper, callback);
    }

    /**
     * Static so callers without a handler instance can use it; the response type comes from the
     * adapter class's generic superclass, and without an adapter no type is given and the response
     * is used as a JSON string.
     */
    public static void requestTcpData(final String method, final String payload, final AdapterContainer adapterWrapper,
                                       final IVenusGetDataCallback callback) {

        final IResponseAdapter adapter = adapterWrapper.getIAdapter();
        Type dataClass = null;
        if (adapter != null) {
            // The adapter class must directly extend a parameterized class whose second type
            // argument is the response type, e.g. an adapter extending Base<Req, Resp> yields
            // Resp.
            Type temType = ((ParameterizedType) adapter.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            dataClass = temType;
        }
        NetworkTcpSender.sendRequest(method, payload, dataClass, new NetworkTcpSender.TcpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                try {
                    ResponseContainer responseContainer = new ResponseContainer();
                    // Any exception while building the container, including a failed cast to
                    // String, is only printed and the callback is never called.
                    if (adapter == null) {
                        responseContainer.setDataJson((String) o);
                        callback.onSuccess(responseContainer);
                    } else {
                        ImParcelable parcelable = adapter.onResponse(payload, o);
                        responseContainer.setParcelable(parcelable);
                        callback.onSuccess(responseContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String error) {
                try {
                    callback.onFailed(code, error);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void venusGetHttpData(String url, Map params , final AdapterContainer adapterWrapper, final IVenusGetDataCallback callback) {
        requestHttpData(url, params, adapterWrapper, callback);
    }

    /**
     * Without an adapter the data type is the first type argument of the wrapper's own generic
     * superclass and the parsed object must be an ImParcelable; with one it is the adapter's
     * second argument and the adapter builds the parcelable.
     */
    public static void requestHttpData(String url, final Map params, final AdapterContainer adapterWrapper,
                     final IVenusGetDataCallback callback) {

        final IResponseAdapter adapter = adapterWrapper.getIAdapter();
        Type [] classType = ((ParameterizedType) (adapter == null ? adapterWrapper.getClass().getGenericSuperclass() : adapter.getClass().getGenericSuperclass())).getActualTypeArguments();
        Type dataClass = adapter == null ? classType[0] : classType[1];
        ApiClient apiClient = new ApiClient();
        apiClient.callback = new BaseHttpClient.Callback2() {
            @Override
            public void onResponse(Object response, BaseHttpClient.RequestError error) {
                try {
                    if (error == null) {
                        // The response is turned into a string and parsed again with the chosen
                        // type; exceptions here are printed and leave the callback uncalled.
                        Object responseObj = JsonConverter.Holder.INSTANCE.fromJson(response.toString(), dataClass);
                        ResponseContainer responseContainer = new ResponseContainer();
                        if (adapter == null) {
                            responseContainer.setParcelable((ImParcelable) (responseObj));
                            callback.onSuccess(responseContainer);
                        } else {
                            ImParcelable parcelable = adapter.onResponse(params, responseObj);
                            responseContainer.setParcelable(parcelable);
                            callback.onSuccess(responseContainer);
                        }
                    } else {
                        callback.onFailed(error.code, error.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Sends params as a POST to url; the third argument is null.
        apiClient.post(url, params, null);
    }
}
