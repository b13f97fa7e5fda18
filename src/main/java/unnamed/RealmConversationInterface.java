/*
 * Declares a realmGet$ and realmSet$ pair for each of fifteen stored conversation fields. These
 * are the ids of the conversation, owner, target and last sender; the draft and the latest
 * message's content, id and type; the unread count; two status codes; the top flag; the mention
 * flag; and the update time. Each getter and setter of a field uses the same type.
 */
package unnamed;

/**
 * Accessors of the stored fields of Conversation, as Realm's code generator declares them for each model.
 */
public interface RealmConversationInterface {
    String realmGet$convId();
    int realmGet$conversationType();
    String realmGet$draft();
    boolean realmGet$isMeMentioned();
    String realmGet$lastSenderId();
    long realmGet$lastUpdateTime();
    String realmGet$latestMessageContent();
    long realmGet$latestMessageId();
    String realmGet$latestMessageType();
    int realmGet$messageServerStatus();
    int realmGet$messageStatus();
    String realmGet$ownerId();
    String realmGet$targetId();
    int realmGet$topStatus();
    int realmGet$unreadCount();
    void realmSet$convId(String convId);
    void realmSet$conversationType(int conversationType);
    void realmSet$draft(String draft);
    void realmSet$isMeMentioned(boolean isMeMentioned);
    void realmSet$lastSenderId(String lastSenderId);
    /**
     * lastUpdateTime is the value SaveConversationDraftTransaction moves when a draft changes.
     */
    void realmSet$lastUpdateTime(long lastUpdateTime);
    void realmSet$latestMessageContent(String latestMessageContent);
    void realmSet$latestMessageId(long latestMessageId);
    void realmSet$latestMessageType(String latestMessageType);
    void realmSet$messageServerStatus(int messageServerStatus);
    void realmSet$messageStatus(int messageStatus);
    void realmSet$ownerId(String ownerId);
    void realmSet$targetId(String targetId);
    void realmSet$topStatus(int topStatus);
    void realmSet$unreadCount(int unreadCount);
}
