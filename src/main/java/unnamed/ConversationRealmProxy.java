/*
 * Binds the Conversation model to one row of a fifteen-column Realm table, reading and writing
 * each field through column indices instead of Java fields. ConversationColumnInfo resolves those
 * indices from a schema, and injectDependencies pulls the realm, row and options from the
 * thread-local BaseRealm context. Each accessor then checks that the realm is still valid before
 * it touches the row. The static copyOrUpdate, insert and insertOrUpdate move an unmanaged
 * Conversation into a realm, keyed by the string primary key convId, and record each source object
 * in a caller-supplied cache map. createExpectedObjectSchemaInfo describes the column names, types
 * and flags that the accessors and copy methods assume.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Subclasses Conversation so it can stand in wherever a Conversation is expected, while every
 * realmGet$ and realmSet$ call is routed to the stored row rather than to fields of the
 * superclass.
 */
public final class ConversationRealmProxy extends Conversation
    implements RealmConversationInterface, RealmObjectProxy {

    /**
     * Holds the column index of every persisted Conversation field, looked up once per schema so
     * the accessors can address the row by index instead of by name.
     */
    public static final class ConversationColumnInfo extends ColumnInfoBase {
        /**
         * Each index is read from the schema passed to the constructor, so the numbers belong to
         * that schema and are not fixed constants.
         */
        long convIdIndex;
        long conversationTypeIndex;
        long targetIdIndex;
        long ownerIdIndex;
        long unreadCountIndex;
        long messageStatusIndex;
        long messageServerStatusIndex;
        long latestMessageContentIndex;
        long latestMessageTypeIndex;
        long lastUpdateTimeIndex;
        long latestMessageIdIndex;
        long draftIndex;
        long lastSenderIdIndex;
        long topStatusIndex;
        long isMeMentionedIndex;

        /**
         * Passes 15 to the base class, the same count as the addColumnDetails calls below and the
         * builder in createExpectedObjectSchemaInfo; the three places list the same fields in the
         * same order and must be kept in step.
         */
        ConversationColumnInfo(OsSchemaInfo schemaInfo) {
            super(15);
            // Looks up the "Conversation" object schema once. Each following call records the
            // index of one column by name, with the same name given for both the Java field and
            // the stored column.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Conversation");
            this.convIdIndex = addColumnDetails("convId", "convId", objectSchemaInfo);
            this.conversationTypeIndex = addColumnDetails("conversationType", "conversationType", objectSchemaInfo);
            this.targetIdIndex = addColumnDetails("targetId", "targetId", objectSchemaInfo);
            this.ownerIdIndex = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.unreadCountIndex = addColumnDetails("unreadCount", "unreadCount", objectSchemaInfo);
            this.messageStatusIndex = addColumnDetails("messageStatus", "messageStatus", objectSchemaInfo);
            this.messageServerStatusIndex = addColumnDetails("messageServerStatus", "messageServerStatus", objectSchemaInfo);
            this.latestMessageContentIndex = addColumnDetails("latestMessageContent", "latestMessageContent", objectSchemaInfo);
            this.latestMessageTypeIndex = addColumnDetails("latestMessageType", "latestMessageType", objectSchemaInfo);
            this.lastUpdateTimeIndex = addColumnDetails("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
            this.latestMessageIdIndex = addColumnDetails("latestMessageId", "latestMessageId", objectSchemaInfo);
            this.draftIndex = addColumnDetails("draft", "draft", objectSchemaInfo);
            this.lastSenderIdIndex = addColumnDetails("lastSenderId", "lastSenderId", objectSchemaInfo);
            this.topStatusIndex = addColumnDetails("topStatus", "topStatus", objectSchemaInfo);
            this.isMeMentionedIndex = addColumnDetails("isMeMentioned", "isMeMentioned", objectSchemaInfo);
        }

        /**
         * Overwrites every index in dst with the one from src. Both arguments are cast to
         * ConversationColumnInfo first, so passing any other ColumnInfoBase subclass fails with
         * ClassCastException before any index is copied.
         */
        @Override
        protected final void copyColumnInfo(ColumnInfoBase src, ColumnInfoBase dst) {
            final ConversationColumnInfo srcInfo = (ConversationColumnInfo) src;
            final ConversationColumnInfo dstInfo = (ConversationColumnInfo) dst;
            dstInfo.convIdIndex = srcInfo.convIdIndex;
            dstInfo.conversationTypeIndex = srcInfo.conversationTypeIndex;
            dstInfo.targetIdIndex = srcInfo.targetIdIndex;
            dstInfo.ownerIdIndex = srcInfo.ownerIdIndex;
            dstInfo.unreadCountIndex = srcInfo.unreadCountIndex;
            dstInfo.messageStatusIndex = srcInfo.messageStatusIndex;
            dstInfo.messageServerStatusIndex = srcInfo.messageServerStatusIndex;
            dstInfo.latestMessageContentIndex = srcInfo.latestMessageContentIndex;
            dstInfo.latestMessageTypeIndex = srcInfo.latestMessageTypeIndex;
            dstInfo.lastUpdateTimeIndex = srcInfo.lastUpdateTimeIndex;
            dstInfo.latestMessageIdIndex = srcInfo.latestMessageIdIndex;
            dstInfo.draftIndex = srcInfo.draftIndex;
            dstInfo.lastSenderIdIndex = srcInfo.lastSenderIdIndex;
            dstInfo.topStatusIndex = srcInfo.topStatusIndex;
            dstInfo.isMeMentionedIndex = srcInfo.isMeMentionedIndex;
        }
    }

    /**
     * Column indices for the realm this object belongs to; assigned together with proxyState in
     * injectDependencies and read by every accessor.
     */
    private ConversationColumnInfo columnInfo;
    /**
     * Links this object to its realm and row. It stays null until injectDependencies runs, and
     * every accessor dereferences it without a null check.
     */
    private ProxyState<Conversation> proxyState;

    public ConversationRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void injectDependencies() {
        // Makes the method run at most once per object: when proxyState is already set, the call
        // returns, so a later call cannot rebind the object to another row.
        if (this.proxyState != null) {
            return;
        }
        // The context is a thread-local that the caller fills with context.set, as copyOrUpdate
        // does before constructing a proxy. This must therefore run on that same thread while the
        // context still holds the target row.
        final BaseRealm.RealmContext context = BaseRealm.localContext.get();
        this.columnInfo = (ConversationColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<>(this);
        // The realm and row come from the same context entry, so the object reads the row it was
        // bound to in that realm.
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setters invoked while the object is under
        // construction write into the row. excludeFields is carried over but is not read anywhere
        // in this file.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$convId() {
        // Every getter calls checkIfValid first, so a realm that the check rejects raises before
        // the row is read, rather than the getter returning a value.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.convIdIndex);
    }

    @Override
    public void realmSet$convId(String value) {
        // convId is the primary key, and its value is supplied when the row is created (see
        // copyOrUpdate and insert). During construction the argument is therefore ignored; after
        // construction, any call throws, even when the value equals the current key.
        if (proxyState.underConstruction) {
            // Primary Key
            return;
        }
        // The validity check runs before the exception, so on an invalid realm the validity error
        // is reported instead of the primary key message.
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'convId' cannot be changed after object was created.");
    }

    @Override
    public int realmGet$conversationType() {
        proxyState.realm.checkIfValid();
        // The column is a 64-bit INTEGER that is narrowed to int, so only the low 32 bits survive;
        // a stored 4294967301 (2^32 + 5) reads back as 5. Values written through the int setter
        // round-trip unchanged.
        return (int) proxyState.row.getLong(columnInfo.conversationTypeIndex);
    }

    @Override
    public void realmSet$conversationType(int value) {
        // While the object is under construction, a setter writes only if acceptDefaultValue is
        // true; otherwise the value is dropped and the row keeps what it already held.
        // copyOrUpdate passes false for this flag when it binds an existing row.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.conversationTypeIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // After construction the int is widened to long and written straight to this row's column,
        // once the realm passes checkIfValid.
        proxyState.row.setLong(columnInfo.conversationTypeIndex, value);
    }

    @Override
    public String realmGet$targetId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.targetIdIndex);
    }

    @Override
    public void realmSet$targetId(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                // Null takes a separate call because the column is nullable in the expected
                // schema; both the construction branch and the normal branch store null instead of
                // a string.
                if (value == null) {
                    row.getTable().a(columnInfo.targetIdIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.targetIdIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        // Null clears the column with setNull. Any other string, including the empty string, is
        // stored as given.
        if (value == null) {
            proxyState.row.setNull(columnInfo.targetIdIndex);
        } else {
            proxyState.row.setString(columnInfo.targetIdIndex, value);
        }
    }

    @Override
    public String realmGet$ownerId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.ownerIdIndex);
    }

    /**
     * ownerId is declared indexed in the expected schema; its writes follow the same null and
     * construction rules as targetId.
     */
    @Override
    public void realmSet$ownerId(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                if (value == null) {
                    row.getTable().a(columnInfo.ownerIdIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.ownerIdIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.ownerIdIndex);
        } else {
            proxyState.row.setString(columnInfo.ownerIdIndex, value);
        }
    }

    @Override
    public int realmGet$unreadCount() {
        proxyState.realm.checkIfValid();
        // Narrowed from long to int in the same way as conversationType.
        return (int) proxyState.row.getLong(columnInfo.unreadCountIndex);
    }

    @Override
    public void realmSet$unreadCount(int value) {
        // Follows the same construction rule as conversationType: the value is written only when
        // acceptDefaultValue is set, and dropped otherwise.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.unreadCountIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.unreadCountIndex, value);
    }

    @Override
    public int realmGet$messageStatus() {
        proxyState.realm.checkIfValid();
        // Narrowed from long to int; both status columns share this getter and setter pattern.
        return (int) proxyState.row.getLong(columnInfo.messageStatusIndex);
    }

    @Override
    public void realmSet$messageStatus(int value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.messageStatusIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.messageStatusIndex, value);
    }

    @Override
    public int realmGet$messageServerStatus() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.messageServerStatusIndex);
    }

    @Override
    public void realmSet$messageServerStatus(int value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.messageServerStatusIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.messageServerStatusIndex, value);
    }

    @Override
    public String realmGet$latestMessageContent() {
        proxyState.realm.checkIfValid();
        // A nullable string column, so null here means no value is stored rather than an empty
        // string.
        return proxyState.row.getString(columnInfo.latestMessageContentIndex);
    }

    @Override
    public void realmSet$latestMessageContent(String value) {
        // While under construction, a null value goes through the two-argument table call and a
        // non-null value through the three-argument one, mirroring setNull and setString after
        // construction.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                if (value == null) {
                    row.getTable().a(columnInfo.latestMessageContentIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.latestMessageContentIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.latestMessageContentIndex);
        } else {
            proxyState.row.setString(columnInfo.latestMessageContentIndex, value);
        }
    }

    @Override
    public String realmGet$latestMessageType() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.latestMessageTypeIndex);
    }

    /**
     * latestMessageType is stored as a nullable STRING, unlike the status fields, which are
     * required ints.
     */
    @Override
    public void realmSet$latestMessageType(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                if (value == null) {
                    row.getTable().a(columnInfo.latestMessageTypeIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.latestMessageTypeIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.latestMessageTypeIndex);
        } else {
            proxyState.row.setString(columnInfo.latestMessageTypeIndex, value);
        }
    }

    @Override
    public long realmGet$lastUpdateTime() {
        proxyState.realm.checkIfValid();
        // lastUpdateTime and latestMessageId are read as full longs with no narrowing, so the
        // whole 64-bit range is preserved.
        return proxyState.row.getLong(columnInfo.lastUpdateTimeIndex);
    }

    @Override
    public void realmSet$lastUpdateTime(long value) {
        // The long is passed through unchanged on both the construction path and the normal path.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.lastUpdateTimeIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.lastUpdateTimeIndex, value);
    }

    @Override
    public long realmGet$latestMessageId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.latestMessageIdIndex);
    }

    @Override
    public void realmSet$latestMessageId(long value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.latestMessageIdIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.latestMessageIdIndex, value);
    }

    @Override
    public String realmGet$draft() {
        proxyState.realm.checkIfValid();
        // draft follows the nullable string rules: null is written as null, and anything else is
        // stored verbatim.
        return proxyState.row.getString(columnInfo.draftIndex);
    }

    @Override
    public void realmSet$draft(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                if (value == null) {
                    row.getTable().a(columnInfo.draftIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.draftIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.draftIndex);
        } else {
            proxyState.row.setString(columnInfo.draftIndex, value);
        }
    }

    @Override
    public String realmGet$lastSenderId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.lastSenderIdIndex);
    }

    @Override
    public void realmSet$lastSenderId(String value) {
        // lastSenderId follows the same null and construction handling as the other optional
        // string columns.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                if (value == null) {
                    row.getTable().a(columnInfo.lastSenderIdIndex, row.getIndex());
                } else {
                    row.getTable().a(columnInfo.lastSenderIdIndex, row.getIndex(), value);
                }
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.lastSenderIdIndex);
        } else {
            proxyState.row.setString(columnInfo.lastSenderIdIndex, value);
        }
    }

    @Override
    public int realmGet$topStatus() {
        proxyState.realm.checkIfValid();
        // Narrowed from long to int like the other int fields.
        return (int) proxyState.row.getLong(columnInfo.topStatusIndex);
    }

    @Override
    public void realmSet$topStatus(int value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.topStatusIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.topStatusIndex, value);
    }

    @Override
    public boolean realmGet$isMeMentioned() {
        proxyState.realm.checkIfValid();
        // A required BOOLEAN column, so the getter returns a primitive and there is no null case.
        return proxyState.row.getBoolean(columnInfo.isMeMentionedIndex);
    }

    @Override
    public void realmSet$isMeMentioned(boolean value) {
        // A boolean has no null branch; during construction it is written only when
        // acceptDefaultValue is set.
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                Row row = proxyState.row;
                row.getTable().a(columnInfo.isMeMentionedIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isMeMentionedIndex, value);
    }

    /**
     * Lists the fifteen columns in the same order as ConversationColumnInfo. The flags after the
     * type are primary key, indexed and required: convId is the indexed string primary key,
     * ownerId is indexed, every INTEGER and BOOLEAN column is required, and the other STRING
     * columns are optional, which is why the string setters accept null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Conversation", 15);
        builder.addPersistedProperty("convId", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("conversationType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("targetId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("ownerId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("unreadCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("messageStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("messageServerStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("latestMessageContent", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("latestMessageType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("latestMessageId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("draft", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastSenderId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("topStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isMeMentioned", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Built once when the class is initialised and returned as the same instance to every caller
     * of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh indices against the given schema; each call returns a new
     * ConversationColumnInfo.
     */
    public static ConversationColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ConversationColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Conversation for object, checked in this order. An object already managed
     * in this realm is returned as it is. A cache hit is returned next. With update set, an
     * existing row matching convId is bound and overwritten. Otherwise a new row is created with
     * that key. The cache maps each source object to its managed copy.
     */
    public static Conversation copyOrUpdate(RealmDatabase realm, Conversation object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().realm;
            // An object managed by a realm on another thread is rejected with
            // IllegalArgumentException. Thread ids are compared before paths, so a same-path
            // object from another thread also fails.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same path means the object already lives in this realm, so it is
            // returned unchanged and the cache is neither read nor written.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmContext context = BaseRealm.localContext.get();
        // A source object already copied in this pass returns its earlier result, so no second row
        // is made for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        Conversation realmObject = null;
        boolean canUpdate = update;
        if (cachedRealmObject != null) {
            return (Conversation) cachedRealmObject;
        } else {
            // The update lookup searches the convId column for the key, using findFirstNull when
            // the key is null; for example, convId "c1" matches the first row whose convId equals
            // "c1".
            if (canUpdate) {
                Table table = realm.getTable(Conversation.class);
                // The primary key column index is taken from the realm's own schema, not from this
                // object's columnInfo, because the source object may be unmanaged and have no
                // columnInfo.
                final long pkColumnIndex = ((ConversationColumnInfo) realm.schema.getColumnInfo(Conversation.class)).convIdIndex;
                long rowIndex = io.realm.internal.Table.NO_MATCH;
                Object primaryKeyValue = ((RealmConversationInterface) object).realmGet$convId();
                if (primaryKeyValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
                }
                if (rowIndex != io.realm.internal.Table.NO_MATCH) {
                    try {
                        // context.set binds the found row with acceptDefaultValue false before the
                        // proxy is constructed. The finally block clears the thread-local even if
                        // construction throws, so a later proxy on this thread does not pick up
                        // this row.
                        context.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Conversation.class), false, Collections.<String> emptyList());
                        realmObject = new ConversationRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        context.clear();
                    }
                } else {
                    // No row has this key, so the update request falls through to creating a new
                    // row below.
                    canUpdate = false;
                }
            }

            // Copies every field except convId onto the existing row. convId is skipped because
            // the row already holds that key, and its setter would throw once construction has
            // finished.
            if (canUpdate) {
                ((RealmConversationInterface) realmObject).realmSet$conversationType(((RealmConversationInterface) object).realmGet$conversationType());
                ((RealmConversationInterface) realmObject).realmSet$targetId(((RealmConversationInterface) object).realmGet$targetId());
                ((RealmConversationInterface) realmObject).realmSet$ownerId(((RealmConversationInterface) object).realmGet$ownerId());
                ((RealmConversationInterface) realmObject).realmSet$unreadCount(((RealmConversationInterface) object).realmGet$unreadCount());
                ((RealmConversationInterface) realmObject).realmSet$messageStatus(((RealmConversationInterface) object).realmGet$messageStatus());
                ((RealmConversationInterface) realmObject).realmSet$messageServerStatus(((RealmConversationInterface) object).realmGet$messageServerStatus());
                ((RealmConversationInterface) realmObject).realmSet$latestMessageContent(((RealmConversationInterface) object).realmGet$latestMessageContent());
                ((RealmConversationInterface) realmObject).realmSet$latestMessageType(((RealmConversationInterface) object).realmGet$latestMessageType());
                ((RealmConversationInterface) realmObject).realmSet$lastUpdateTime(((RealmConversationInterface) object).realmGet$lastUpdateTime());
                ((RealmConversationInterface) realmObject).realmSet$latestMessageId(((RealmConversationInterface) object).realmGet$latestMessageId());
                ((RealmConversationInterface) realmObject).realmSet$draft(((RealmConversationInterface) object).realmGet$draft());
                ((RealmConversationInterface) realmObject).realmSet$lastSenderId(((RealmConversationInterface) object).realmGet$lastSenderId());
                ((RealmConversationInterface) realmObject).realmSet$topStatus(((RealmConversationInterface) object).realmGet$topStatus());
                ((RealmConversationInterface) realmObject).realmSet$isMeMentioned(((RealmConversationInterface) object).realmGet$isMeMentioned());
                return realmObject;
            } else {
                // The cache is checked again before creating a row; if there is no entry, the new
                // row is created with the source's convId as its key.
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return (Conversation) cachedRealmObject;
                } else {
                    // Schema has PrimaryKey so just CreateObjectWithPrimaryKey even if update is 'false'.
                    Object value = ((RealmConversationInterface) object).realmGet$convId();
                    // Creation takes the key up front, so the row exists with convId filled before
                    // any other field is set.
                    realmObject = realm.createObject(Conversation.class, value, Collections.<String> emptyList());
                    // The cache entry is made right after creation and before the field copies, so
                    // a later lookup for the same source object returns this row instead of
                    // creating another.
                    cache.put(object, (RealmObjectProxy) realmObject);
                    ((RealmConversationInterface) realmObject).realmSet$conversationType(((RealmConversationInterface) object).realmGet$conversationType());
                    ((RealmConversationInterface) realmObject).realmSet$targetId(((RealmConversationInterface) object).realmGet$targetId());
                    ((RealmConversationInterface) realmObject).realmSet$ownerId(((RealmConversationInterface) object).realmGet$ownerId());
                    ((RealmConversationInterface) realmObject).realmSet$unreadCount(((RealmConversationInterface) object).realmGet$unreadCount());
                    ((RealmConversationInterface) realmObject).realmSet$messageStatus(((RealmConversationInterface) object).realmGet$messageStatus());
                    ((RealmConversationInterface) realmObject).realmSet$messageServerStatus(((RealmConversationInterface) object).realmGet$messageServerStatus());
                    ((RealmConversationInterface) realmObject).realmSet$latestMessageContent(((RealmConversationInterface) object).realmGet$latestMessageContent());
                    ((RealmConversationInterface) realmObject).realmSet$latestMessageType(((RealmConversationInterface) object).realmGet$latestMessageType());
                    ((RealmConversationInterface) realmObject).realmSet$lastUpdateTime(((RealmConversationInterface) object).realmGet$lastUpdateTime());
                    ((RealmConversationInterface) realmObject).realmSet$latestMessageId(((RealmConversationInterface) object).realmGet$latestMessageId());
                    ((RealmConversationInterface) realmObject).realmSet$draft(((RealmConversationInterface) object).realmGet$draft());
                    ((RealmConversationInterface) realmObject).realmSet$lastSenderId(((RealmConversationInterface) object).realmGet$lastSenderId());
                    ((RealmConversationInterface) realmObject).realmSet$topStatus(((RealmConversationInterface) object).realmGet$topStatus());
                    ((RealmConversationInterface) realmObject).realmSet$isMeMentioned(((RealmConversationInterface) object).realmGet$isMeMentioned());
                    return realmObject;
                }
            }
        }
    }

    /**
     * Writes object as a new row through native table calls, without building a proxy, and returns
     * the row index. A row that already holds the same convId raises through
     * throwDuplicatePrimaryKeyException. Null strings are left unwritten because the row is new.
     */
    public static long insert(RealmDatabase realm, Conversation object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same path returns its row index and writes
        // nothing. Unlike copyOrUpdate, no thread check is made here.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.getTable(Conversation.class);
        // The native table pointer is fetched once and reused by every set call below.
        final long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.schema.getColumnInfo(Conversation.class);
        final long pkColumnIndex = columnInfo.convIdIndex;
        // A null key is searched for with nativeFindFirstNull; any other key is cast to String and
        // matched exactly.
        Object pkValue = ((RealmConversationInterface) object).realmGet$convId();
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        if (pkValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) pkValue);
        }
        // A missing key creates the row. A found key throws instead of overwriting: with "c1"
        // already stored, inserting another "c1" raises.
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(pkValue);
        }
        // Records the row index for this source object before any field is written.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeIndex, rowIndex, ((RealmConversationInterface)object).realmGet$conversationType(), false);
        String realmGet$targetId = ((RealmConversationInterface)object).realmGet$targetId();
        // Null strings are skipped, which leaves the freshly created row's column as it was
        // created.
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        }
        String realmGet$ownerId = ((RealmConversationInterface)object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, ((RealmConversationInterface)object).realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$messageStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageServerStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$messageServerStatus(), false);
        String realmGet$latestMessageContent = ((RealmConversationInterface)object).realmGet$latestMessageContent();
        if (realmGet$latestMessageContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestMessageContentIndex, rowIndex, realmGet$latestMessageContent, false);
        }
        String realmGet$latestMessageType = ((RealmConversationInterface)object).realmGet$latestMessageType();
        if (realmGet$latestMessageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestMessageTypeIndex, rowIndex, realmGet$latestMessageType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((RealmConversationInterface)object).realmGet$lastUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.latestMessageIdIndex, rowIndex, ((RealmConversationInterface)object).realmGet$latestMessageId(), false);
        String realmGet$draft = ((RealmConversationInterface)object).realmGet$draft();
        if (realmGet$draft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.draftIndex, rowIndex, realmGet$draft, false);
        }
        String realmGet$lastSenderId = ((RealmConversationInterface)object).realmGet$lastSenderId();
        if (realmGet$lastSenderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSenderIdIndex, rowIndex, realmGet$lastSenderId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$topStatus(), false);
        // The last column is written as a boolean; the method then returns the same index it
        // stored in the cache.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMeMentionedIndex, rowIndex, ((RealmConversationInterface)object).realmGet$isMeMentioned(), false);
        return rowIndex;
    }

    /**
     * Works like insert, except that an existing row with the same convId is reused and
     * overwritten instead of raising. Every column except convId is written, including nulls.
     */
    public static long insertOrUpdate(RealmDatabase realm, Conversation object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.getTable(Conversation.class);
        final long tableNativePtr = table.getNativePtr();
        ConversationColumnInfo columnInfo = (ConversationColumnInfo) realm.schema.getColumnInfo(Conversation.class);
        final long pkColumnIndex = columnInfo.convIdIndex;
        Object pkValue = ((RealmConversationInterface) object).realmGet$convId();
        long rowIndex = io.realm.internal.Table.NO_MATCH;
        if (pkValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) pkValue);
        }
        // Only a missing key creates a row. If key "c1" already sits at row 7, rowIndex stays 7
        // and the writes below replace that row's values.
        if (rowIndex == io.realm.internal.Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue);
        }
        // The cache records the reused or new row index for this source object.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeIndex, rowIndex, ((RealmConversationInterface)object).realmGet$conversationType(), false);
        String realmGet$targetId = ((RealmConversationInterface)object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex, realmGet$targetId, false);
        } else {
            // Null is written explicitly here, unlike in insert, so a value left from the previous
            // contents of a reused row is cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        String realmGet$ownerId = ((RealmConversationInterface)object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.unreadCountIndex, rowIndex, ((RealmConversationInterface)object).realmGet$unreadCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$messageStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageServerStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$messageServerStatus(), false);
        String realmGet$latestMessageContent = ((RealmConversationInterface)object).realmGet$latestMessageContent();
        if (realmGet$latestMessageContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestMessageContentIndex, rowIndex, realmGet$latestMessageContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latestMessageContentIndex, rowIndex, false);
        }
        String realmGet$latestMessageType = ((RealmConversationInterface)object).realmGet$latestMessageType();
        if (realmGet$latestMessageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latestMessageTypeIndex, rowIndex, realmGet$latestMessageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latestMessageTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((RealmConversationInterface)object).realmGet$lastUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.latestMessageIdIndex, rowIndex, ((RealmConversationInterface)object).realmGet$latestMessageId(), false);
        String realmGet$draft = ((RealmConversationInterface)object).realmGet$draft();
        if (realmGet$draft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.draftIndex, rowIndex, realmGet$draft, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.draftIndex, rowIndex, false);
        }
        String realmGet$lastSenderId = ((RealmConversationInterface)object).realmGet$lastSenderId();
        if (realmGet$lastSenderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastSenderIdIndex, rowIndex, realmGet$lastSenderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastSenderIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.topStatusIndex, rowIndex, ((RealmConversationInterface)object).realmGet$topStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMeMentionedIndex, rowIndex, ((RealmConversationInterface)object).realmGet$isMeMentioned(), false);
        return rowIndex;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields "Invalid object" without touching the row. Otherwise the output
        // looks like Conversation =
        // proxy[{convId:c1},{conversationType:1},...,{isMeMentioned:false}], with null strings
        // printed as null.
        if (!RealmObjectHelper.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Conversation = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("convId:");
        // Each nullable getter is called twice here, once for the null test and once for the
        // value, and each call repeats the validity check and the row read.
        stringBuilder.append(realmGet$convId() != null ? realmGet$convId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conversationType:");
        stringBuilder.append(realmGet$conversationType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{targetId:");
        stringBuilder.append(realmGet$targetId() != null ? realmGet$targetId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unreadCount:");
        stringBuilder.append(realmGet$unreadCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageStatus:");
        stringBuilder.append(realmGet$messageStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageServerStatus:");
        stringBuilder.append(realmGet$messageServerStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestMessageContent:");
        stringBuilder.append(realmGet$latestMessageContent() != null ? realmGet$latestMessageContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestMessageType:");
        stringBuilder.append(realmGet$latestMessageType() != null ? realmGet$latestMessageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateTime:");
        stringBuilder.append(realmGet$lastUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latestMessageId:");
        stringBuilder.append(realmGet$latestMessageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{draft:");
        stringBuilder.append(realmGet$draft() != null ? realmGet$draft() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSenderId:");
        stringBuilder.append(realmGet$lastSenderId() != null ? realmGet$lastSenderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{topStatus:");
        stringBuilder.append(realmGet$topStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMeMentioned:");
        stringBuilder.append(realmGet$isMeMentioned());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        // Exposes the per-object state; the static copy methods read its realm and row to detect
        // objects that are already managed.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes on the realm path, table name and row index, the same three values equals
        // compares, so equal proxies produce equal hashes.
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing the high half into the low half. Index 5
        // gives 5, while index 4294967297 (2^32 + 1) gives 4294967297 ^ 1 = 4294967296, which
        // casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another ConversationRealmProxy can be equal, because getClass must match; a plain
        // Conversation with identical field values is not equal.
        if (o == null || getClass() != o.getClass()) return false;

        ConversationRealmProxy aConversation = (ConversationRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aConversation.proxyState.realm.getPath();
        // The path comparison handles null: two null paths count as equal, and a null path against
        // a non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aConversation.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm and table but a different row index means a different record; field values
        // are never compared.
        if (proxyState.row.getIndex() != aConversation.proxyState.row.getIndex()) return false;

        return true;
    }
}
