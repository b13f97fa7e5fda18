/*
 * Client-side facade for instant messaging that binds to an Android service through an IHandler
 * binder and reads local Realm stores keyed by the current userId. ImServiceConnection stores the
 * handler when the service connects, registers ImMessageListener and calls connect. The listener
 * then turns remote callbacks into store updates and EventBus events, handling the withdraw,
 * modify_message, delete_whisper and image_sexy commands before posting NewMessageEvent. Methods
 * that call the service check remoteHandler for null first and do nothing, or return a default,
 * while unbound. The single instance lives in InstanceHolder, and context and userId must be set
 * before the methods that use them.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ralrelio.component.base.model.user.User;
import com.ralrelio.xiaodupi.controller.SampleApplicationLike;
import com.ralrelio.xiaodupi.controller.cocos2dxgame.DPGameManager;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;
import com.ralrelio.xiaodupi.controller.im.manager.AssociationManager;
import com.ralrelio.xiaodupi.controller.im.manager.DuplicateMessageManager;
import com.ralrelio.xiaodupi.controller.im.manager.XdpPushCommandManager;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPFriend;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.GetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IConversationTarget;
import com.ralrelio.xiaodupi.controller.im.model.IGetDataCallback;
import com.ralrelio.xiaodupi.controller.im.model.IHandler;
import com.ralrelio.xiaodupi.controller.im.model.ISendMessageCallback;
import com.ralrelio.xiaodupi.controller.im.model.OnHandlerListener;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.CommandMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.MessageContent;
import com.ralrelio.xiaodupi.controller.im.utils.DPFriendCache;
import com.ralrelio.xiaodupi.model.event.KickOffEvent;
import com.ralrelio.xiaodupi.model.event.im.AssociationNotiftEvent;
import com.ralrelio.xiaodupi.model.event.im.AssociationUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.ChangeDiscussionDisturbEvent;
import com.ralrelio.xiaodupi.model.event.im.ConnectStateChangeEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteConversationEvent;
import com.ralrelio.xiaodupi.model.event.im.DeleteMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.DiscussionUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.IMConnectedEvent;
import com.ralrelio.xiaodupi.model.event.im.IMUserInfoUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageRecallEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageSentEvent;
import com.ralrelio.xiaodupi.model.event.im.MessageUpdateEvent;
import com.ralrelio.xiaodupi.model.event.im.NewMessageEvent;
import com.ralrelio.xiaodupi.model.event.im.WhisperDeleteMessageEvent;
import com.ralrelio.zztcp.ZLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * The constructor is private and is only called by InstanceHolder, so exactly one instance exists.
 * The listener and connection below are created once and reused across every connect and
 * disconnect cycle.
 */
public final class ImClient {
    /**
     * Binder proxy to the service. It is set in onServiceConnected and set back to null by
     * onServiceDisconnected and by a completed disconnect; while it is null every remote call in
     * this class is skipped.
     */
    public IHandler remoteHandler;
    /**
     * Key passed to every forUid/getInstance store lookup and to DPFriendCache. disconnect sets it
     * to an empty string, so lookups made after that use "" until it is assigned again.
     */
    public String userId;
    /**
     * Nothing in this class assigns it. It must be non-null before disconnect (unbindService),
     * sendMessage (MediaUploader) or either deleteMessage (DuplicateMessageManager) runs.
     */
    public Context context;
    public ImServiceConnection connection = new ImServiceConnection();
    /**
     * Starts true and is cleared by the first connect-state callback. Nothing here sets it back,
     * so IMConnectedEvent is posted once for the lifetime of this instance, not once per
     * connection.
     */
    boolean firstConnect = true;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered with the service on every onServiceConnected and detached in disconnect.
     */
    ImMessageListener listener;


    /**
     * Receives the service's callbacks through the OnHandlerListener binder interface and turns
     * each one into EventBus events, store changes or calls on other managers. It reaches the
     * client through both InstanceHolder.instance and ImClient.this, which are the same object.
     */
    final class ImMessageListener extends OnHandlerListener.Stub {
        private ImMessageListener() {
        }

        /**
         * Messages that fail isConvTypeValid are dropped silently. Filtered notifications skip
         * command handling, NewMessageEvent and mention tracking alike.
         */
        public final void onReceived(DPMessage dPMessage) throws RemoteException {
            if (!dPMessage.isConvTypeValid()) {
                return;
            }
            if (!ImMessageStore.isFilteredNotify(dPMessage)) {
                // Content whose type is "command" must be a CommandMessage, because it is cast
                // without a check. Command types not listed fall through the switch with no
                // action, and non-command content goes straight to the NewMessageEvent below.
                if (dPMessage.getMsgContent() != null && dPMessage.getMsgContent().getType().equals("command")) {
                    switch (((CommandMessage) dPMessage.getMsgContent()).getCommandType()) {
                        // Withdraw clears the mention flag for the recalled id and rebuilds the
                        // conversation summary from whatever message is now latest. It then posts
                        // MessageRecallEvent with the stored copy looked up by that id as a server
                        // id.
                        case "withdraw": {
                            ImClient client = InstanceHolder.instance;
                            if (dPMessage.getMsgContent() instanceof CommandMessage) {
                                ImMessageStore.forUid(client.userId).markMentionedRead(((CommandMessage) dPMessage.getMsgContent()).getMessageId());
                                // The conversation key combines the client userId, the
                                // conversation type and the target id, the same way getMessage
                                // builds it.
                                String conversationId = Conversation.generateId(client.userId, dPMessage.getConvType(), dPMessage.getConvTargetId());
                                DPMessage lastMessage = ImMessageStore.forUid(client.userId).getLatestMessage(conversationId);
                                // The second argument is false here, whereas
                                // refreshConversationAfterDelete passes true.
                                ConversationManager.forUid(client.userId).updateConversation(lastMessage, false);
                            }
                            String messageId = ((CommandMessage) dPMessage.getMsgContent()).getMessageId();
                            EventBus.getDefault().post(new MessageRecallEvent(ImMessageStore.forUid(InstanceHolder.instance.userId).getMessageByServerId(messageId)));
                            break;
                        }
                        // executeTransaction runs synchronously, so the content update for this
                        // message id has finished before the Realm is closed on the following
                        // line.
                        case "modify_message": {
                            ImClient client = InstanceHolder.instance;
                            String messageId = ((CommandMessage) dPMessage.getMsgContent()).getMessageId();
                            ImMessageStore forUid = ImMessageStore.forUid(client.userId);
                            String uid = forUid.uid;
                            // When the store has no uid, the update is skipped entirely.
                            if (!TextUtils.isEmpty(uid)) {
                                Realm realm = ImMessageStore.getRealm();
                                realm.executeTransaction(new UpdateMessageContentTask(forUid, messageId, uid));
                                realm.close();
                            }
                            break;
                        }
                        // delete_whisper removes the local copy by the id the command carries and
                        // uses the command message itself to rebuild the conversation. It then
                        // posts WhisperDeleteMessageEvent with that id.
                        case "delete_whisper":
                            InstanceHolder.instance.deleteMessage(((CommandMessage) dPMessage.getMsgContent()).getMessageId(), dPMessage);
                            EventBus.getDefault().post(new WhisperDeleteMessageEvent(((CommandMessage) dPMessage.getMsgContent()).getMessageId()));
                            break;
                        // image_sexy marks the referenced message with ILLEGAL_STATUS_SEXY through
                        // SexyImageCheckTask, which reports through an IllegalStatusCallbackImpl
                        // bound to this client and this status.
                        case "image_sexy": {
                            ImClient client = InstanceHolder.instance;
                            String messageId = ((CommandMessage) dPMessage.getMsgContent()).getMessageId();
                            int illegalStatus = MessageContent.ILLEGAL_STATUS_SEXY;
                            ImMessageStore forUid = ImMessageStore.forUid(client.userId);
                            ImCallbacks.MessageCallback illegalStatusCallbackImpl = new IllegalStatusCallbackImpl(client, illegalStatus);
                            // When the store uid is empty, the callback first receives null.
                            if (TextUtils.isEmpty(forUid.uid)) {
                                illegalStatusCallbackImpl.onMessage(null);
                            }
                            Realm realm = ImMessageStore.getRealm();
                            realm.executeTransaction(new SexyImageCheckTask(forUid, messageId, illegalStatusCallbackImpl));
                            realm.close();
                            break;
                        }
                    }
                }
                // Posted after any command handling, so subscribers see the store already changed.
                // Command messages are posted as well.
                EventBus.getDefault().post(new NewMessageEvent(dPMessage));
                // Only messages of conversation type 2 go to the mention tracker.
                if (dPMessage.getConvType() == 2) {
                    AtMessageTracker.trackMention(dPMessage);
                }
            }
        }

        /**
         * Every state change is posted as ConnectStateChangeEvent. The very first change, whatever
         * its value, also produces IMConnectedEvent.
         */
        public final void onConnectStateChange(byte b) throws RemoteException {
            AppLogger.log("XdpImClient", "newState = " + b);
            if (ImClient.this.firstConnect) {
                ImClient.this.firstConnect = false;
                EventBus.getDefault().post(new IMConnectedEvent());
            }
            EventBus.getDefault().post(new ConnectStateChangeEvent(b));
            // State 0, which checkNetwork also counts as connected, also sends "ReconnectNotify"
            // with an empty payload to the game layer. This happens on every change to 0,
            // including the first.
            if (b == (byte) 0) {
                DPGameManager.sendMessage("ReconnectNotify", "");
            }
        }

        public final void onKickOff() throws RemoteException {
            EventBus.getDefault().post(new KickOffEvent());
        }

        public final void onDiscussionUpdate(DPDiscussion dPDiscussion) throws RemoteException {
            EventBus.getDefault().post(new DiscussionUpdateEvent(dPDiscussion));
        }

        public final void onAssociationUpdate(DPAssociation dPAssociation) throws RemoteException {
            EventBus.getDefault().post(new AssociationUpdateEvent(dPAssociation));
        }

        /**
         * The event is posted before DPFriendCache is updated. A subscriber delivered on the
         * posting thread that reads the cache therefore still sees the old entries.
         */
        public final void onUserInfoUpdate(List<DPFriend> list) throws RemoteException {
            EventBus.getDefault().post(new IMUserInfoUpdateEvent(list));
            DPFriendCache.getInstance().updateUserInfos(list);
        }

        public final void onDeleteConversation(String str) throws RemoteException {
            EventBus.getDefault().post(new DeleteConversationEvent(str));
        }

        /**
         * Name and payload are forwarded unchanged to the game layer; onXdpNotify below does the
         * same for XdpPushCommandManager.
         */
        public final void onGameNotify(String str, String str2) throws RemoteException {
            DPGameManager.sendMessage(str, str2);
        }

        public final void onXdpNotify(String str, String str2) throws RemoteException {
            XdpPushCommandManager.getInstance().handleMessage(str, str2);
        }

        public final void onChangeDiscussionDisturb(String targetId, boolean disturbStatus) {
            EventBus.getDefault().post(new ChangeDiscussionDisturbEvent(targetId, disturbStatus));
        }

        public final void onAssociationNotify(DPMessage message) throws RemoteException {
            EventBus.getDefault().post(new AssociationNotiftEvent(message));
        }
    }

    /**
     * Holds the single client. The instance is created when the JVM initialises this holder class,
     * which it does only once.
     */
    public static final class InstanceHolder {
        public static ImClient instance = new ImClient();
    }

    public final class ImServiceConnection implements ServiceConnection {


        private ImServiceConnection() {

        }

        /**
         * Wraps the binder as IHandler and registers the listener before calling connect, so
         * callbacks produced while connecting have a receiver. A RemoteException is only logged
         * and leaves remoteHandler set.
         */
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ZLog.logI("IMService", "on service connected");
            remoteHandler = IHandler.Stub.asInterface(iBinder);
            try {
                remoteHandler.setOnHandlerListener(listener);
                remoteHandler.connect();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
            ZLog.logI("IMService", "on service disconnected");
            // Only the handle is dropped and firstConnect is not reset. Later remote calls do
            // nothing until a new onServiceConnected runs.
            remoteHandler = null;
        }
    }

    private ImClient () {
        listener = new ImMessageListener();
    }

    /**
     * Does nothing while unbound. Otherwise it clears userId, detaches the listener, asks the
     * service to disconnect with isReceive passed through, unbinds and drops the handle, in that
     * order. If the remote disconnect throws, the unbind and the reset of remoteHandler are
     * skipped and the client still looks bound.
     */
    public final void disconnect(boolean isReceive) {
        if (remoteHandler != null) {
            userId = "";
            if (remoteHandler != null) {
                try {
                    remoteHandler.setOnHandlerListener(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            try {
                remoteHandler.disconnect(isReceive);
                context.unbindService(connection);

                remoteHandler = null;
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Reads the local copy first, keyed by the repository's uid plus discussionId. On a miss with
     * isFetchFromServer set while bound, the service is asked for the discussion, but this call
     * still returns null. An empty uid skips the local read and goes straight to that fetch check.
     */
    public final DPDiscussion getDiscussion(String discussionId, boolean isFetchFromServer) {
        DPDiscussion dPDiscussion=null;
        String uid = DiscussionRepository.getInstance(userId).uid;
        if (!TextUtils.isEmpty(uid)){
            String generateId = Discussion.generateId(uid, discussionId);
            Realm realm = DiscussionRepository.getRealm();
            Discussion discussion = realm.where(Discussion.class).equalTo("id", generateId).findFirst();
            if (discussion != null) {
                dPDiscussion = new DPDiscussion(discussion);
            }
            realm.close();
        }

        if (dPDiscussion == null && isFetchFromServer && remoteHandler != null) {
            // Anonymous ArrayList subclass holding only discussionId. Because it is an ArrayList,
            // the cast for getDiscussions succeeds.
            List<String> arrayList = new ArrayList<String>() {
                {
                    add(discussionId);
                }
            };

            try {
                remoteHandler.getDiscussions((ArrayList<String>) arrayList);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }
        return dPDiscussion;
    }

    /**
     * Follows the same pattern as getDiscussion for associations. It returns the repository's copy
     * or null, and on a miss with isFetchFromServer it asks AssociationManager to fetch without
     * using the service binding.
     */
    public static DPAssociation getAssociation(String associationId, boolean isFetchFromServer) {
        DPAssociation dPAssociationById = AssociationRepository.getInstance().getAssociation(associationId);
        if (dPAssociationById == null && isFetchFromServer) {
            AssociationManager.getInstance().getServerAssociationInfo(associationId);
        }
        return dPAssociationById;
    }

    public final void continuePullMembers(String discussionId) {
        if (remoteHandler != null) {
            try {
                remoteHandler.continuePullAssociationMember(discussionId);
            } catch (RemoteException e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Calls getDiscussion with fetching enabled, so a miss may start a server request and returns
     * null. Member uids go into a set so each is looked up once in a single DPFriendCache batch; a
     * member missing from the returned map gets a null friend.
     */
    public final DPDiscussion getDiscussionWithMembers(String discussionId) {
        DPDiscussion discussion = getDiscussion(discussionId, true);
        if (discussion != null) {
            Set<String> arrayList = new HashSet<>();
            for (DPDiscussionUser member : discussion.getMembers()) {
                arrayList.add(String.valueOf(member.getUid()));
            }
            Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(this.userId, arrayList);
            for (DPDiscussionUser member : discussion.getMembers()) {
                member.setFriend(userInfoMap.get(String.valueOf(member.getUid())));
            }
        }
        return discussion;
    }

    /**
     * MediaUploader prepares the message first. onStart and onSuccess both regenerate the raw type
     * and content and store the message, but only onSuccess hands it to sendMessageRemote. An
     * upload error reports onSendFailed and writes nothing to the store; callback may be null.
     */
    public final void sendMessage(final DPMessage mMsgContent, ImCallbacks.SendCallback callback) {
        MediaUploader.preprocessMessage(context, mMsgContent, new MediaUploader.UploadCallback() {
            public final void onStart() {
                mMsgContent.getMsgContent().generateRawTypeAndContent();
                ImMessageStore.forUid(ImClient.this.userId).updateMessage(mMsgContent);
            }

            public final void onSuccess() {
                mMsgContent.getMsgContent().generateRawTypeAndContent();
                ImMessageStore.forUid(ImClient.this.userId).updateMessage(mMsgContent);
                sendMessageRemote(mMsgContent, callback);
            }

            public final void onError(int code, String msg) {
                mMsgContent.getMsgContent();
                if (callback != null) {
                    callback.onSendFailed(mMsgContent, code, msg);
                }
            }

            // Worked values: progress 100 reports 99, and 37 reports 36 because 37 × 0.99 = 36.63
            // and the int cast truncates.
            public final void onProgress(int progress) {
                if (callback != null) {
                    // upload progress is scaled so it stays below 100% until the message itself is sent
                    callback.onSendProgress(mMsgContent, (int) (((float) progress) * 0.99f));
                }
            }
        });
    }

    /**
     * Does nothing, and never calls the callback, while unbound. A RemoteException on the call
     * itself reports code -1 with empty text.
     */
    public final void sendMessageRemote(DPMessage message,ImCallbacks.SendCallback callback) {
        if (remoteHandler != null) {
            try {
                remoteHandler.sendMessage(message, new ISendMessageCallback.Stub() {
                    // This parameter shadows the outer message, so the status, store update, event
                    // and onSent all use the object returned by the service.
                    public void onSuccess(DPMessage message) throws RemoteException {
                        // Sets sent status 0 here, while markMessageSent sets 2. The message is
                        // stored and MessageUpdateEvent is posted before onSent.
                        message.setSentStatus(0);
                        message.getMsgContent().prepareContent();
                        ImMessageStore.forUid(ImClient.this.userId).updateMessage(message);
                        EventBus.getDefault().post(new MessageUpdateEvent(message));
                        if (callback !=null){
                            callback.onSent(message);
                        }
                    }

                    // Service errors are passed through unchanged, and nothing is written to the
                    // store.
                    public void onError(DPMessage msg, int err, String err_empty) throws RemoteException {
                        if (callback !=null){
                            callback.onSendFailed(msg,err,err_empty);
                        }
                    }
                });
            } catch (RemoteException e3) {
                e3.printStackTrace();
                if (callback !=null){
                    callback.onSendFailed(message,-1,"");
                }
            }
        }
    }

    /**
     * Stores the message with status 2, then posts MessageUpdateEvent and MessageSentEvent in that
     * order.
     */
    public final void markMessageSent(DPMessage message) {
        message.setSentStatus(2);
        ImMessageStore.forUid(userId).updateMessage(message);
        EventBus.getDefault().post(new MessageUpdateEvent(message));
        EventBus.getDefault().post(new MessageSentEvent(message));
    }

    /**
     * Returns 4 when unbound or when the remote call throws. checkNetwork treats only 0 and 3 as
     * connected, so 4 counts as disconnected.
     */
    public final byte getConnectState() {
        if (remoteHandler != null) {
            try {
                return remoteHandler.getConnectState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return (byte) 4;
    }

    /**
     * Removes the conversation only from the local store, keyed by the manager's uid, the type and
     * the target. No request goes to the service, and an empty uid makes the call do nothing.
     */
    public final void deleteConversation( int convType,String  targetId) {

        ConversationManager conversationManager = ConversationManager.forUid(userId);

        String uid =  conversationManager.uid;
        if (!TextUtils.isEmpty(uid)) {
            String generateId = Conversation.generateId(uid, convType, targetId);
            Realm realm = ConversationManager.getRealm();
            
            realm.executeTransaction(new ConversationDeleteTask(conversationManager, generateId));
            realm.close();
        }
    }

    /**
     * Sums unreadCount over every conversation row of this owner, whatever its type, whereas
     * getConversations keeps only types 0 to 2. For example, rows with 2, 0 and 5 unread give 7.
     * An empty uid returns 0.
     */
    public final int getUnreadCount() {
        ConversationManager manager = ConversationManager.forUid(userId);
        String str = manager.uid;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        Realm realm = ConversationManager.getRealm();
        int intValue = realm.where(Conversation.class).equalTo("ownerId", str).findAll().sum("unreadCount").intValue();
        realm.close();

        return intValue;
    }

    /**
     * Runs ConversationUnreadClearTask in one synchronous transaction, passing the type and target
     * as given, then closes the Realm.
     */
    public final void clearUnreadCount(int convType, String targetId) {
        ConversationManager manager = ConversationManager.forUid(userId);
        Realm realm = ConversationManager.getRealm();
        realm.executeTransaction(new ConversationUnreadClearTask(manager, convType, targetId));
        realm.close();
    }

    public final void updateMessage(DPMessage message) {
        ImMessageStore.forUid(userId).updateMessage(message);
    }

    /**
     * Registers the message id with DuplicateMessageManager, deletes the stored row by its local
     * id, then refreshes the conversation summary.
     */
    public final void deleteMessage(DPMessage message) {
        DuplicateMessageManager.getInstance(ImClient.this.context).addDeleteMessage(message.getId());
        ImMessageStore forUid = ImMessageStore.forUid(userId);
        long msgLocalId = message.getMsgLocalId();
        Realm realm = ImMessageStore.getRealm();
        realm.executeTransaction(new DeleteMessageByLocalIdTask(forUid, msgLocalId));
        realm.close();
        refreshConversationAfterDelete(message);
    }
    /**
     * Variant keyed by an id string, such as the one a delete_whisper command carries. message is
     * used only to rebuild the conversation afterwards.
     */
    public final void deleteMessage(String str, DPMessage message) {
        DuplicateMessageManager.getInstance(this.context).addDeleteMessage(str);
        ImMessageStore forUid = ImMessageStore.forUid(this.userId);
        Realm realm = ImMessageStore.getRealm();
        realm.executeTransaction(new DeleteMessageByIdTask(forUid,str));
        realm.close();
        refreshConversationAfterDelete(message);
    }

    /**
     * Takes the store's getLastMessage result for the deleted message. If that is null, a
     * placeholder with the deleted message's type, target, sender and create time but no content
     * stands in, so the conversation is still updated and DeleteMessageEvent always carries a
     * non-null message.
     */
    private void refreshConversationAfterDelete(DPMessage message) {
        ImMessageStore forUid = ImMessageStore.forUid(userId);
        DPMessage lastMessage = forUid.getLastMessage(message);
        if (lastMessage == null) {
            DPMessage emptyMessage = new DPMessage();
            emptyMessage.setConvType(message.getConvType());
            emptyMessage.setTargetId(message.getTargetId());
            emptyMessage.setSenderUid(message.getSenderUid());
            emptyMessage.setCreateTime(message.getCreateTime());
            lastMessage = emptyMessage;
        }
        ConversationManager.forUid(userId).updateConversation(lastMessage, true);
        EventBus.getDefault().post(new DeleteMessageEvent(lastMessage));
    }

    /**
     * The conversation key here uses this.userId directly rather than a store uid.
     */
    public final DPMessage getMessage(int convType, String targetId) {

        return ImMessageStore.forUid(userId).getLatestMessage(Conversation.generateId(this.userId, convType, targetId));

    }

    /**
     * An empty uid gives an empty list, which setTargets returns unchanged. Rows are limited to
     * types 0, 1 and 2 and ordered by topStatus descending, then lastUpdateTime descending; each
     * row is wrapped in a DPConversation before the Realm closes.
     */
    public final List<DPConversation> getConversations() {
        List<DPConversation> arrayList;
        String str = ConversationManager.forUid(userId).uid;
        if (TextUtils.isEmpty(str)) {
            arrayList = new ArrayList<>();
        } else {
            Realm realm = ConversationManager.getRealm();


            RealmResults results = realm.where(Conversation.class).equalTo("ownerId", str).beginGroup().equalTo("conversationType", Integer.valueOf(0)).or().equalTo("conversationType", Integer.valueOf(1)).or().equalTo("conversationType", Integer.valueOf(2)).endGroup().sort("topStatus", Sort.DESCENDING, "lastUpdateTime", Sort.DESCENDING).findAll();

        arrayList = new ArrayList();
            for (Conversation conversation:(RealmResults<Conversation>)results) {
                arrayList.add(new DPConversation(conversation));
            }
            realm.close();
        }
        return setTargets(arrayList);
    }

    /**
     * Sets each conversation's target, and a discussion's last-sender nickname, from batch lookups.
     */
    final List<DPConversation> setTargets(List<DPConversation> arrayList) {
        Set userIds = new HashSet();
        Set discussionIds = new HashSet();
        Set associationIds = new HashSet();
        // The first pass gathers ids per type into sets, so duplicates are removed and each source
        // is queried once. Discussions also add their last sender's uid to the user set.
        for (DPConversation conversation :
                arrayList) {
            if (conversation.getConvType() == 0) {
                userIds.add(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                discussionIds.add(conversation.getTargetId());
                if (conversation.getLastMsgSenderUid() != null) {
                    userIds.add(conversation.getLastMsgSenderUid());
                }
            } else if (conversation.getConvType() == 2) {
                associationIds.add(conversation.getTargetId());
            }
        }

        Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(userId, userIds);
        Map discussions = DiscussionRepository.getInstance(userId).getDiscussions(discussionIds);
        Map associationMap = AssociationRepository.getInstance().getAssociationMap(associationIds);
        // The second pass resolves targets from the batch maps. A missing entry, or a type other
        // than 0 to 2, leaves the target null, and the sender nickname is set only when that
        // sender was found.
        for (DPConversation conversation:arrayList) {
            IConversationTarget iConversationTarget = null;
            if (conversation.getConvType() == 0) {
                iConversationTarget = userInfoMap.get(conversation.getTargetId());
            } else if (conversation.getConvType() == 1) {
                iConversationTarget = (DPDiscussion) discussions.get(conversation.getTargetId());
                if (conversation.getLastMsgSenderUid() != null && userInfoMap.get(conversation.getLastMsgSenderUid()) != null) {
                    conversation.setLastMsgSenderNickname(userInfoMap.get(conversation.getLastMsgSenderUid()).getNickname());
                }
            } else if (conversation.getConvType() == 2) {
                iConversationTarget = (DPAssociation) associationMap.get(conversation.getTargetId());
            }
            conversation.setTarget(iConversationTarget);
        }
        return arrayList;
    }

    /**
     * The friend is stored, then cached, then announced, so subscribers that read DPFriendCache
     * get the new data.
     */
    public final void saveUserInfo(User user) {
        DPFriend dPFriend = new DPFriend(user);
        FriendRepository.getInstance(userId).saveFriend(dPFriend);
        DPFriendCache.getInstance().updateUserInfo(dPFriend);
        EventBus.getDefault().post(new IMUserInfoUpdateEvent(dPFriend));
    }

    public final DPFriend getFriend(String friendUid) {
        return DPFriendCache.getInstance().getUserInfo(userId, friendUid);
    }

    /**
     * The list follows the set's iteration order and has one entry per uid. A uid absent from the
     * cache map appears as a null entry.
     */
    public final List<DPFriend> getFriendsByIds(Set<String> uids) {
        List<DPFriend> arrayList = new ArrayList<>();
        Map<String, DPFriend> userInfoMap = DPFriendCache.getInstance().getUserInfoMap(userId, uids);
        for (String str : uids) {
            DPFriend dPFriend = userInfoMap.get(str);
            arrayList.add(dPFriend);
        }
        return arrayList;
    }

    /**
     * Rows are sorted by relationValue ascending and the list is then reversed, giving descending
     * order. Values 1, 5 and 3 are read as 1, 3, 5 and returned as 5, 3, 1.
     */
    public final List<DPFriend> getFriendList() {
        String str = FriendRepository.getInstance(this.userId).uid;
        List<DPFriend> arrayList;
        if (TextUtils.isEmpty(str)) {
            arrayList = new ArrayList<>();
        } else {
            Realm realm = FriendRepository.getRealm();
            arrayList = new ArrayList<>();

            RealmResults queryResult = realm.where(IMUser.class).equalTo("ownerId", str).equalTo("isFriend", Boolean.valueOf(true)).sort("relationValue", Sort.ASCENDING).findAll();

            for (IMUser friend:(RealmResults<IMUser>) queryResult) {
                arrayList.add(new DPFriend(friend));
            }
            Collections.reverse(arrayList);
            realm.close();
        }
        return arrayList;
    }

    /**
     * Counts this owner's friend rows, narrowing the long count to int.
     */
    public final int getFriendCount() {
        String str = FriendRepository.getInstance(this.userId).uid;
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        Realm realm = FriendRepository.getRealm();
        int count = (int) realm.where(IMUser.class).equalTo("ownerId", str).equalTo("isFriend", Boolean.valueOf(true)).count();
        realm.close();

        return count;
    }

    /**
     * Matches friends whose nickName, uid or aliasName contains the text, and Realm's contains is
     * case-sensitive by default. Each OR branch repeats the owner and isFriend conditions so every
     * branch stays limited to them, and no sort is applied.
     */
    public final List<DPFriend> searchFriends(String str,int limit) {
        List<DPFriend> arrayList = new ArrayList<>();
        String str2 = FriendRepository.getInstance(this.userId).uid;
        if (TextUtils.isEmpty(str2)) {
            return arrayList;
        }
        Realm realm = FriendRepository.getRealm();

        RealmResults queryResult = realm.where(IMUser.class).equalTo("ownerId", str2).equalTo("isFriend", Boolean.valueOf(true)).contains("nickName", str).or().equalTo("ownerId", str2).equalTo("isFriend",Boolean.valueOf(true)).contains("uid", str).or().equalTo("ownerId",str2).equalTo("isFriend",Boolean.valueOf(true)).contains("aliasName", str).findAll();
        
        int i = 0;
        for (IMUser imUser:(RealmResults<IMUser>)queryResult) {
            arrayList.add(new DPFriend(imUser));
            i++;
            // The count is checked after adding, so a limit of 0 or less still returns one match
            // when any exist. A limit of 3 returns at most three.
            if (i >= limit) {
                break;
            }
        }
        realm.close();
        return arrayList;
    }

    /**
     * Removes the friend locally through FriendRemover in one transaction. It is skipped when the
     * repository has no uid.
     */
    public final void removeFriend(DPFriend dPFriend) {
        FriendRepository instance = FriendRepository.getInstance(this.userId);
        String str = instance.uid;
        if (!TextUtils.isEmpty(str)) {
            Realm realm = FriendRepository.getRealm();
            realm.executeTransaction(new FriendRemover(instance, str, dPFriend));
            realm.close();
        }
    }


    /**
     * Forwards a named request with JSON parameters, and the callback receives the service's
     * string result or its error. While unbound, or if the call throws, neither callback method
     * runs.
     */
    public final void requestData(String str, String jsonParams, final ImCallbacks.TextResultCallback callback) {


        if (remoteHandler != null) {
            try {
                remoteHandler.getData(str, jsonParams,new GetDataCallback.Stub() {
                    public void onSuccess(String data) throws RemoteException {
                        if (callback !=null){
                            callback.onSuccess(data);
                        }
                    }

                    public void onFailed(int errorCode, String error) throws RemoteException {
                        if (callback !=null){
                            callback.onFailed(errorCode,error);
                        }
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void markMessageRead(String id) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(id);
        markMessagesRead(arrayList);
    }
    /**
     * Sends the ids to the service and ignores its reply, changing nothing locally.
     * markMessageRead above wraps a single id in a list for this call.
     */
    public final void markMessagesRead(List<String> ids) {
        if (remoteHandler != null) {
            try {
                remoteHandler.UpdateMessageIsRead(ids, new IGetDataCallback.Stub() {
                    public void onSuccess() throws RemoteException {
                    }

                    public void onFailed(int errorCode, String error) throws RemoteException {
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when bound and the state is 0 or 3. The state is read over the binder up
     * to twice, so the two reads can differ. An unbound client returns false without a toast;
     * otherwise showToast decides whether the toast appears.
     */
    public final boolean checkNetwork(boolean showToast) {
        boolean connected = false;
        if (remoteHandler != null) {
            // states 0 and 3 are treated as connected
            if (InstanceHolder.instance.getConnectState() != (byte) 0 && InstanceHolder.instance.getConnectState() != (byte) 3) {
                if (showToast) {
                    ToastUtils toastUtils = ToastUtils.INSTANCE;
                    SampleApplicationLike.getAppContext().getApplicationContext();
                    toastUtils.show("emm网络未连接");
                }
            } else {
                connected = true;
            }
        }
        return connected;
    }
}
