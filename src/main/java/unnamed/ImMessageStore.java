package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;
import com.ralrelio.xiaodupi.controller.im.model.DPMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.DiscussionNotifyMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.ImageMessage;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeInfoNotify;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisChangeRoleNotify;

import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public final class ImMessageStore extends RealmBaseManager {

  /**
   * Every call returns the one shared instance and overwrites its uid, so the last caller's uid
   * applies to all later calls on it.
   */
  public static ImMessageStore forUid(String uid) {
    ImMessageStore.Holder.INSTANCE.uid = uid;
    return ImMessageStore.Holder.INSTANCE;
  }

  /**
   * Private conversations (type 1) hide quit notices; role changes are hidden only when the first
   * member's role is not 1; info changes other than name, description and theme_id are hidden.
   */
  public static boolean isFilteredNotify(DPMessage message) {  // Returns true for the discussion notify kinds that are filtered out.
    if (message.getMsgContent() == null) return false;
    if ("discussion_notify".equals(message.getMsgContent().getType())) {
      DiscussionNotifyMessage notifyMessage = (DiscussionNotifyMessage) message.getMsgContent();
      if (message.getConvType() == 1 && "quit".equals(notifyMessage.getNotifyContent().getType())) {
        return true;
      } else if ("rename_member".equals(notifyMessage.getNotifyContent().getType())) {
        return true;
      } else if ("unknown".equals(notifyMessage.getNotifyContent().getType())) {
        return true;
      } else if ("change_role".equals(notifyMessage.getNotifyContent().getType())) {
        DisChangeRoleNotify changeRoleNotify = (DisChangeRoleNotify) notifyMessage.getNotifyContent();
        if (changeRoleNotify.members != null && changeRoleNotify.members.size() > 0
            && changeRoleNotify.members.get(0).role != 1) {
          return true;
        }
      } else if ("change_info".equals(notifyMessage.getNotifyContent().getType())) {
        DisChangeInfoNotify changeInfoNotify = (DisChangeInfoNotify) notifyMessage.getNotifyContent();
        return !TextUtils.equals("name", changeInfoNotify.getChangeInfoType())
            && !TextUtils.equals("description", changeInfoNotify.getChangeInfoType())
            && !TextUtils.equals("theme_id", changeInfoNotify.getChangeInfoType());
      }
    }
    return false;
  }

  /**
   * On an empty uid the input list comes back unchanged and nothing is written.
   */
  public final List<DPMessage> saveMessages(final List<DPMessage> messages) {  // Saves messages to Realm, skipping ones already stored, and returns the newly saved ones.
    final String uid = this.uid;
    if (TextUtils.isEmpty(uid)) return messages;
    final List<DPMessage> needSavedMessages = new ArrayList<>();
    final Realm realm2 = Realm.getInstance(realmConfig);
    realm2.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        for (DPMessage dpMessage : messages) {
          boolean isHasMessage;
          // Messages with a server ID are deduplicated per conversation via convServerId; others
          // only by localId.
          if (dpMessage.getId() != null) {  // Checks if a message with the same server ID exists.
            String convId = Conversation.generateId(uid, dpMessage);  // Generates a conversation ID.
            String convServerId = IMMessage.generateConvServerId(convId, dpMessage.getId());  // Generates a conversation server ID.
            IMMessage entity = realm.where(IMMessage.class).equalTo("convServerId", convServerId).findFirst();  // Queries for a message with the given conversation server ID.
            isHasMessage = entity != null;
            if (isHasMessage) {
              // Reusing the stored localId keeps later updates pointing at the same row.
              dpMessage.setMsgLocalId(entity.getLocalId());  // Takes over the local ID of the stored message.
            }
          } else {
            isHasMessage = realm.where(IMMessage.class).equalTo("localId", dpMessage.getMsgLocalId()).findFirst() != null;
          }
          if (!isHasMessage) {
            // New localIds are max plus one, starting at 1 on an empty table; this relies on the
            // enclosing transaction so two saves cannot read the same max.
            if (dpMessage.getMsgLocalId() == 0) { // Generates a new local ID if it's zero.
              Number num = realm.where(IMMessage.class).max("localId");
              long newLocalId = num == null ? 1 : num.longValue() + 1;
              dpMessage.setMsgLocalId(newLocalId);
            }
            IMMessage imMessage = new IMMessage(dpMessage, uid);  // Creates the entity for the message.
            realm.copyToRealm(imMessage);  // Saves the message to Realm.
            if (dpMessage.isConvTypeValid() && !dpMessage.isHistoryFormServer()) {  // Updates the conversation with the new message.
              // && binds tighter than ||, so this reads as (non-image, illegal, type 1) or
              // (self-only and not sent by self).
              if (!(dpMessage.getMsgContent() instanceof ImageMessage)
                  && dpMessage.getMsgContent().isIllegal()
                  && dpMessage.getConvType() == 1
                  || dpMessage.getMsgContent().isSelfOnly() && !dpMessage.isSelfSend()) {
                // The conversation is not updated for this message, but it is still returned and the
                // remaining messages in the list are handled.
                needSavedMessages.add(dpMessage);
                continue;  // Skips the conversation update for this message.
              }
              ConversationManager.forUid(uid).applyMessageToConversation(realm, dpMessage, false);
            }
            needSavedMessages.add(dpMessage);
          }
        }
      }
    });
    // The instance is closed only after the synchronous transaction has finished.
    realm2.close();
    return needSavedMessages;
  }

  /**
   * The history flag keeps these messages from updating the conversation in saveMessages.
   */
  public final void saveHistoryMessages(List<DPMessage> messages) {  // Saves history messages to Realm.
    for (DPMessage m : messages) {
      m.setHistoryFormServer(true);  // Marks the message as coming from the server history.
    }
    saveMessages(messages);
  }

  /**
   * The transaction runs asynchronously, so the message may not be updated yet when this returns.
   */
  public final void updateMessage(final DPMessage dpMessage) {  // Updates an existing message in Realm.
    final String uid = this.uid;
    if (TextUtils.isEmpty(uid)) return;
    final Realm realm = Realm.getInstance(realmConfig);
    realm.executeTransactionAsync(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        IMMessage msgEntity = realm.where(IMMessage.class).equalTo("localId", dpMessage.getMsgLocalId()).findFirst();  // Finds the message with the given local ID.
        if (msgEntity != null) {
          msgEntity.setContent(dpMessage.getMsgContent().getRawContent());  // Updates the message content.
          msgEntity.setCreateTime(dpMessage.getCreateTime());  // Updates the message create time.
          msgEntity.setServerId(dpMessage.getId());  // Updates the message server ID.
          String convId = msgEntity.getConvId();  // Conversation ID of the stored message.
          // The convServerId is rebuilt because the server ID may have just been assigned, keeping
          // deduplication in saveMessages working.
          msgEntity.setConvServerId(IMMessage.generateConvServerId(convId, dpMessage.getId()));  // Updates the message conversation server ID.
          msgEntity.setMessageStatus(dpMessage.getSentStatus());  // Updates the message status.
          msgEntity.setWhisperRead(dpMessage.isWhisperRead());  // Updates the whisper message read status.
          msgEntity.setWhisperInvalidTime(dpMessage.getWhisperInvalidTime());  // Updates the whisper message invalidation time.
          msgEntity.setRead(dpMessage.isRead());
          ConversationManager.forUid(uid).applyMessageToConversation(realm, dpMessage, false);  // Updates the conversation with the updated message.
        }
      }
    });
    realm.close();
  }

  /**
   * Null on empty uid or no messages.
   */
  public final DPMessage getLastMessage(DPMessage message) {  // Retrieves the latest message, by create time, of the conversation of the passed message.
    final String uid = this.uid;
    if (TextUtils.isEmpty(uid)) return null;
    final String convId = Conversation.generateId(uid, message);  // Generates the conversation ID.
    final Realm realm2 = Realm.getInstance(realmConfig);
    final RealmResults<IMMessage> realmResults = realm2.where(IMMessage.class)
        .equalTo("convId", convId)
        .sort("createTime", Sort.DESCENDING)
        .findAll();  // All messages sorted in descending order of createTime.
    // The entity is converted before close, because managed objects cannot be read after the Realm
    // closes.
    DPMessage result = (realmResults.size()) > 0 ? new DPMessage(realmResults.first(), currentUid()) : null;
    realm2.close();
    return result;
  }

  /**
   * Does not check uid.
   */
  public final DPMessage getLatestMessage(final String convId) {  // Retrieves the latest message, by create time, of a conversation by its conversation ID.
    final Realm realm2 = Realm.getInstance(realmConfig);
    final RealmResults<IMMessage> realmResults = realm2.where(IMMessage.class)
        .equalTo("convId", convId)
        .sort("createTime", Sort.DESCENDING)
        .findAll();  // All messages sorted in descending order of createTime.
    DPMessage result = (realmResults.size()) > 0 ? new DPMessage(realmResults.first(), currentUid()) : null;
    realm2.close();
    return result;
  }

  public final void markMentionedRead(final String serverId) {  // Sets the status of a message and clears the mention flag of its conversation.
    final Realm realm2 = Realm.getInstance(realmConfig);
    realm2.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        IMMessage msgEntity = realm.where(IMMessage.class).equalTo("serverId", serverId).findFirst();  // Finds the message with the given server ID.
        if (msgEntity != null) {
          // Status 1 is written without checking the mention flag; only the conversation flag
          // depends on it.
          msgEntity.setStatus(1);  // Updates the message status.
          DPMessage dpMessage = new DPMessage(msgEntity, currentUid());  // Creates a DPMessage object from the entity.
          if (dpMessage.getMsgContent().isMentionMe()) {
            String convId = Conversation.generateId(currentUid(), dpMessage);  // Generates a conversation ID.
            Conversation conversation = realm.where(Conversation.class).equalTo("convId", convId).findFirst();  // Finds the conversation with the given conversation ID.
            if (conversation != null) {
              conversation.setMeMentioned(false);
            }
          }
        }
      }
    });
    realm2.close();
  }

  public final DPMessage getMessageByServerId(String serverId) {
    final String uid = this.uid;
    if (TextUtils.isEmpty(uid)) return null;
    final Realm realm = Realm.getInstance(realmConfig);
    // Messages sent by the current uid are excluded; uid must be numeric or Long.valueOf throws.
    IMMessage entity = realm.where(IMMessage.class)
        .equalTo("serverId", serverId)
        .notEqualTo("fromUid", Long.valueOf(uid))
        .findFirst();
    DPMessage message = entity != null ? new DPMessage(entity, currentUid()) : null;
    realm.close();
    return message;
  }

  /**
   * Uses the caller's Realm, which must already be in a transaction for the delete to succeed.
   */
  public final void deleteConversationMessages(Realm realm, String targetId) {  // Deletes all messages of a conversation from Realm.
    final String currentUid = this.uid;
    if (TextUtils.isEmpty(currentUid)) return;
    // Conversation type 2 is fixed here.
    String convId = Conversation.generateId(currentUid, 2, targetId);  // Generates a conversation ID.
    realm.where(IMMessage.class).equalTo("convId", convId).findAll().deleteAllFromRealm();
  }

  static final class Holder {
    static final ImMessageStore INSTANCE = new ImMessageStore();
  }
}
