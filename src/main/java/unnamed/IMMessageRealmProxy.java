/*
 * Maps message records onto rows of the "IMMessage" table in a Realm database. Getters read, and
 * most setters write, columns through the indices that IMMessageColumnInfo looks up in the schema.
 * A static block builds the expected fifteen-column schema, and createColumnInfo resolves the
 * matching indices against a live schema. A proxy receives its realm, row and column indices in
 * injectObjectContext, from a shared object context that copyOrUpdate fills just before
 * constructing a proxy and clears right after. The static copyOrUpdate, insert and insertOrUpdate
 * copy a message into the table keyed by localId, recording each source object in a cache the
 * caller supplies.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMMessage;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * 代理类
 */
public final class IMMessageRealmProxy extends IMMessage
    implements MessageProxyInterface, RealmObjectProxy {

    /**
     * 每个列的index值
     */
    public static final class IMMessageColumnInfo extends ColumnInfo {

        /**
         * Each field holds the column index that addColumnDetails returned for the property of the
         * same name. Accessors and the static copy methods read these indices instead of looking
         * columns up by name on every access.
         */
        long localIdIndex;
        long convIdIndex;
        long convServerIdIndex;
        long serverIdIndex;
        long targetIdIndex;
        long messageTypeIndex;
        long fromUidIndex;
        long contentIndex;
        long createTimeIndex;
        long messageStatusIndex;
        long conversationTypeIndex;
        long isWhisperReadIndex;
        long whisperInvalidTimeIndex;
        long isReadIndex;

        /**
         * statusIndex is the fifteenth index, matching the count passed to super and to the schema
         * builder. A new column needs a field here, a line in the constructor and a line in
         * copyColumnInfoFrom.
         */
        long statusIndex;

        /**
         * Looks up every index by name in the "IMMessage" object schema of the given schema info.
         */
        IMMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // The 15 equals the number of addColumnDetails calls that follow.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("IMMessage");
            // The same name is passed twice, as the Java field name and as the stored column name;
            // the two agree for all fifteen properties.
            this.localIdIndex = addColumnDetails("localId", "localId", objectSchemaInfo);
            this.convIdIndex = addColumnDetails("convId", "convId", objectSchemaInfo);
            this.convServerIdIndex =
                addColumnDetails("convServerId", "convServerId", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.targetIdIndex = addColumnDetails("targetId", "targetId", objectSchemaInfo);
            this.messageTypeIndex =
                addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.fromUidIndex = addColumnDetails("fromUid", "fromUid", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", "content", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.messageStatusIndex =
                addColumnDetails("messageStatus", "messageStatus", objectSchemaInfo);
            this.conversationTypeIndex =
                addColumnDetails("conversationType", "conversationType", objectSchemaInfo);
            this.isWhisperReadIndex =
                addColumnDetails("isWhisperRead", "isWhisperRead", objectSchemaInfo);
            this.whisperInvalidTimeIndex =
                addColumnDetails("whisperInvalidTime", "whisperInvalidTime", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", "status", objectSchemaInfo);
        }

        /**
         * Copies all fifteen indices field by field. Both arguments must be IMMessageColumnInfo,
         * or the casts throw ClassCastException. An index field left out here would keep a stale
         * value in the copy.
         */
        @Override
        protected final void copyColumnInfoFrom(ColumnInfo src, ColumnInfo dst) {
            final IMMessageColumnInfo srcInfo = (IMMessageColumnInfo) src;
            final IMMessageColumnInfo dstInfo = (IMMessageColumnInfo) dst;
            dstInfo.localIdIndex = srcInfo.localIdIndex;
            dstInfo.convIdIndex = srcInfo.convIdIndex;
            dstInfo.convServerIdIndex = srcInfo.convServerIdIndex;
            dstInfo.serverIdIndex = srcInfo.serverIdIndex;
            dstInfo.targetIdIndex = srcInfo.targetIdIndex;
            dstInfo.messageTypeIndex = srcInfo.messageTypeIndex;
            dstInfo.fromUidIndex = srcInfo.fromUidIndex;
            dstInfo.contentIndex = srcInfo.contentIndex;
            dstInfo.createTimeIndex = srcInfo.createTimeIndex;
            dstInfo.messageStatusIndex = srcInfo.messageStatusIndex;
            dstInfo.conversationTypeIndex = srcInfo.conversationTypeIndex;
            dstInfo.isWhisperReadIndex = srcInfo.isWhisperReadIndex;
            dstInfo.whisperInvalidTimeIndex = srcInfo.whisperInvalidTimeIndex;
            dstInfo.isReadIndex = srcInfo.isReadIndex;
            dstInfo.statusIndex = srcInfo.statusIndex;
        }
    }

    /**
     * Describes the table this proxy expects. It is built once when the class loads, and
     * getExpectedObjectSchemaInfo returns this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The flags after each type are primary key, indexed and required. localId is the key.
        // convId and convServerId are indexed. The numeric and boolean columns are required, while
        // every string column accepts null.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("IMMessage", 15);
        builder.addPersistedProperty("localId", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("convId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("convServerId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("serverId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("targetId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("messageType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fromUid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("content", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("messageStatus", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("conversationType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("isWhisperRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("whisperInvalidTime", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Both stay null until injectObjectContext assigns them. Every accessor dereferences them, so
     * calling an accessor on an uninjected proxy throws NullPointerException.
     */
    private IMMessageColumnInfo columnInfo;
    private ProxyState<IMMessage> proxyState;

    /**
     * The body dereferences proxyState, so injectObjectContext must already have assigned it when
     * this runs. Once construction is marked finished, setters skip the construction branch and
     * write straight to the row after a validity check.
     */
    public IMMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("unused")
    @Override
    public void injectObjectContext() {
        // Returns early when a proxy state already exists, so a second call keeps the first realm,
        // row and column info.
        if (this.proxyState != null) {
            return;
        }

        // Reads the shared context that copyOrUpdate fills through context.set just before new
        // IMMessageRealmProxy(). The values copied below are whatever that context holds at the
        // moment of the call.
        final BaseRealm.RealmObjectContext context =
            (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (IMMessageColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<IMMessage>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setters called during construction write to the row
        // or drop the value. excludeFields is copied but not read anywhere in this class.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @SuppressWarnings("cast")
    public long realmGet$localId() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.localIdIndex);
    }

    /**
     * While the proxy is under construction, the value is ignored. Afterwards the call always
     * throws RealmException once the validity check passes. The key is fixed when the row is
     * created, through createObjectInternal or createRowWithPrimaryKey.
     */
    public void realmSet$localId(long value) {
        if (proxyState.underConstruction) {
            // do nothing
        } else {
            proxyState.realm.checkIfValid();
            throw new RealmException("Primary key field 'localId' cannot be changed after object was created.");
        }
    }

    public String realmGet$convId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.convIdIndex);
    }

    /**
     * There are two write paths. Under construction, the value goes through the table at the row's
     * index, and only if acceptDefaultValue is set; otherwise it is silently dropped. After
     * construction, it is written through the row once the realm is confirmed valid. Null is
     * stored as a column null, which the nullable schema allows.
     */
    public void realmSet$convId(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.convIdIndex, row.getIndex());
                } else {
                    row.getTable().setString(columnInfo.convIdIndex, row.getIndex(), value);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.convIdIndex);
            } else {
                proxyState.row.setString(columnInfo.convIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$convServerId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.convServerIdIndex);
    }

    @Override
    public void realmSet$convServerId(String value) {
        // Follows the same two-path pattern as realmSet$convId, and so do the other string setters
        // below.
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.convServerIdIndex, row.getIndex());
                } else {
                    row.getTable().setString(this.columnInfo.convServerIdIndex, row.getIndex(), value);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.convServerIdIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.convServerIdIndex, value);
            }
        }
    }

    /**
     * Unlike convId and convServerId, this column is not indexed in the schema.
     */
    public String realmGet$serverId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.serverIdIndex);
    }

    /**
     * A null value clears the column instead of storing an empty string.
     */
    public void realmSet$serverId(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.serverIdIndex, row.getIndex());
                } else {
                    row.getTable().setString(this.columnInfo.serverIdIndex, row.getIndex(), value);
                }
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.serverIdIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.serverIdIndex, value);
            }
        }
    }

    public String realmGet$targetId() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.targetIdIndex);
    }

    /**
     * While the proxy is under construction with acceptDefaultValue false, the value is discarded
     * and the row keeps its current targetId.
     */
    public void realmSet$targetId(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.targetIdIndex, row.getIndex());
                } else {
                    row.getTable().setString(this.columnInfo.targetIdIndex, row.getIndex(), value);
                }
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.targetIdIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.targetIdIndex, value);
            }
        }
    }

    /**
     * messageType is kept as a nullable string, unlike the integer status columns.
     */
    public String realmGet$messageType() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.messageTypeIndex);
    }

    public void realmSet$messageType(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.messageTypeIndex, row.getIndex());
                } else {
                    row.getTable().setString(this.columnInfo.messageTypeIndex, row.getIndex(), value);
                }
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.messageTypeIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.messageTypeIndex, value);
            }
        }
    }

    /**
     * A required INTEGER column, so the getter returns the stored 64-bit value unchanged and never
     * sees null.
     */
    @SuppressWarnings("cast")
    public long realmGet$fromUid() {
        proxyState.realm.checkIfValid();
        return (long) proxyState.row.getLong(columnInfo.fromUidIndex);
    }

    /**
     * There is no null branch because the column is required and a long cannot be null.
     */
    public void realmSet$fromUid(long value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                row.getTable().setLong(columnInfo.fromUidIndex, row.getIndex(), value);
            }
        } else {
            proxyState.realm.checkIfValid();
            proxyState.row.setLong(columnInfo.fromUidIndex, value);
        }
    }

    public String realmGet$content() {
        proxyState.realm.checkIfValid();
        return (java.lang.String) proxyState.row.getString(columnInfo.contentIndex);
    }

    /**
     * During construction, content is written only when acceptDefaultValue is set; outside
     * construction, every call writes.
     */
    public void realmSet$content(String value) {
        if (proxyState.underConstruction) {
            if (proxyState.acceptDefaultValue) {
                final Row row = proxyState.row;
                if (value == null) {
                    row.getTable().setNull(columnInfo.contentIndex, row.getIndex());
                } else {
                    row.getTable().setString(columnInfo.contentIndex, row.getIndex(), value);
                }
            }
        } else {
            proxyState.realm.checkIfValid();
            if (value == null) {
                proxyState.row.setNull(columnInfo.contentIndex);
            } else {
                proxyState.row.setString(columnInfo.contentIndex, value);
            }
        }
    }

    /**
     * Stored as a 64-bit integer with no conversion in either direction.
     */
    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        this.proxyState.realm.checkIfValid();
        return (long) this.proxyState.row.getLong(this.columnInfo.createTimeIndex);
    }

    public void realmSet$createTime(long value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.createTimeIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.createTimeIndex, value);
        }
    }

    /**
     * The value is stored as a 64-bit integer and narrowed to int on read. A stored 4294967297
     * (2^32 + 1) comes back as 1. Values written through the int setter always come back
     * unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$messageStatus() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.messageStatusIndex);
    }

    /**
     * The int is widened to long on write, so -1 is stored as -1 and reads back as -1.
     */
    public void realmSet$messageStatus(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.messageStatusIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.messageStatusIndex, (long) value);
        }
    }

    /**
     * Uses the same long-to-int narrowing as realmGet$messageStatus.
     */
    @SuppressWarnings("cast")
    public int realmGet$conversationType() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.conversationTypeIndex);
    }

    public void realmSet$conversationType(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.conversationTypeIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.conversationTypeIndex, (long) value);
        }
    }

    /**
     * A required BOOLEAN column, so no null case exists.
     */
    public boolean realmGet$isWhisperRead() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(this.columnInfo.isWhisperReadIndex);
    }

    /**
     * Boolean setters follow the same construction and validity rules as the primitive setters
     * above.
     */
    public void realmSet$isWhisperRead(boolean value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setBoolean(this.columnInfo.isWhisperReadIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(this.columnInfo.isWhisperReadIndex, value);
        }
    }

    /**
     * Kept as a nullable STRING column, unlike createTime, which is an INTEGER.
     */
    public String realmGet$whisperInvalidTime() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.whisperInvalidTimeIndex);
    }

    public void realmSet$whisperInvalidTime(String value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.whisperInvalidTimeIndex, row.getIndex());
                } else {
                    row.getTable().setString(this.columnInfo.whisperInvalidTimeIndex, row.getIndex(), value);
                }
            }
        } else {
            this.proxyState.realm.checkIfValid();
            if (value == null) {
                this.proxyState.row.setNull(this.columnInfo.whisperInvalidTimeIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.whisperInvalidTimeIndex, value);
            }
        }
    }

    /**
     * A separate column from isWhisperRead; setting one does not touch the other.
     */
    public boolean realmGet$isRead() {
        this.proxyState.realm.checkIfValid();
        return (boolean) this.proxyState.row.getBoolean(this.columnInfo.isReadIndex);
    }

    public void realmSet$isRead(boolean value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setBoolean(this.columnInfo.isReadIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(this.columnInfo.isReadIndex, value);
        }
    }

    /**
     * status and messageStatus are two independent integer columns, and both are narrowed to int
     * on read.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.statusIndex);
    }

    /**
     * Widens to long on write, like realmSet$messageStatus.
     */
    public void realmSet$status(int value) {
        if (this.proxyState.underConstruction) {
            if (this.proxyState.acceptDefaultValue) {
                final Row row = this.proxyState.row;
                row.getTable().setLong(this.columnInfo.statusIndex, row.getIndex(), value);
            }
        } else {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.statusIndex, (long) value);
        }
    }

    /**
     * Returns the instance the static block built, not a fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column info on every call, resolved against the given schema.
     */
    @SuppressWarnings("cast")
    public static IMMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new IMMessageColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed message for the given object. If update is true and a row with the same
     * localId exists, that row's proxy is overwritten with the source's fields. Otherwise a new
     * row is created with that key and filled in. The cache maps each source object to its managed
     * copy, so a source that is met twice yields the same managed object.
     */
    @SuppressWarnings("cast")
    public static IMMessage copyOrUpdate(Realm realm, IMMessage object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a realm on another thread is rejected with
        // IllegalArgumentException before anything is read from it.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.threadId
                != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                    +
                    " threads cannot be copied into this Realm instance.");
        }

        // An object already managed by a realm with the same path is returned as is, and nothing
        // is copied.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.getPath()
                .equals(realm.getPath())) {
            return object;
        }

        final BaseRealm.RealmObjectContext context =
            (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();

        // A hit in the cache means this source was already copied during the current batch.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (IMMessage) cachedRealmObject;
        } else {
            IMMessage realmObject = null;
            if (update) {
                Table table = realm.getTable(IMMessage.class);
                IMMessageColumnInfo columnInfo =
                    (IMMessageColumnInfo) realm.schema.getColumnInfo(IMMessage.class);
                long pkColumnIndex = columnInfo.localIdIndex;
                // Searches the key column for the source's localId.
                long rowIndex = Table.nativeFindFirstInt(table.nativePtr, pkColumnIndex,
                    ((MessageProxyInterface) object).realmGet$localId());
                // A result of -1 means no row has this key.
                if (rowIndex != -1L) {
                    try {
                        // The arguments are the realm, the found row, its column info,
                        // acceptDefaultValue false and no excluded fields. The context must be set
                        // while the proxy is constructed, so that injectObjectContext can read it.
                        context.set(
                                realm,
                                table.getUncheckedRow(rowIndex),
                                realm.schema.getColumnInfo(IMMessage.class),
                                false,
                                Collections.<String>emptyList());
                        // The constructor marks construction finished, so the setters called below
                        // write directly to the existing row.
                        realmObject = new IMMessageRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        // Clearing in finally ensures that a failed construction does not leave
                        // this row in the context for the next proxy.
                        context.clear();
                    }
                } else {
                    // When no row matches, the method falls back to the create path below.
                    update = false;
                }
            }

            // Copies every column except localId, which already matches the found row.
            if (update) {
                ((MessageProxyInterface) realmObject)
                    .realmSet$convId(((MessageProxyInterface) object).realmGet$convId());
                ((MessageProxyInterface) realmObject)
                    .realmSet$convServerId(((MessageProxyInterface) object).realmGet$convServerId());
                ((MessageProxyInterface) realmObject)
                    .realmSet$serverId(((MessageProxyInterface) object).realmGet$serverId());
                ((MessageProxyInterface) realmObject)
                    .realmSet$targetId(((MessageProxyInterface) object).realmGet$targetId());
                ((MessageProxyInterface) realmObject)
                    .realmSet$messageType(((MessageProxyInterface) object).realmGet$messageType());
                ((MessageProxyInterface) realmObject)
                    .realmSet$fromUid(((MessageProxyInterface) object).realmGet$fromUid());
                ((MessageProxyInterface) realmObject)
                    .realmSet$content(((MessageProxyInterface) object).realmGet$content());
                ((MessageProxyInterface) realmObject)
                    .realmSet$createTime(((MessageProxyInterface) object).realmGet$createTime());
                ((MessageProxyInterface) realmObject)
                    .realmSet$messageStatus(((MessageProxyInterface) object).realmGet$messageStatus());
                ((MessageProxyInterface) realmObject)
                    .realmSet$conversationType(((MessageProxyInterface) object).realmGet$conversationType());
                ((MessageProxyInterface) realmObject)
                    .realmSet$isWhisperRead(((MessageProxyInterface) object).realmGet$isWhisperRead());
                ((MessageProxyInterface) realmObject)
                    .realmSet$whisperInvalidTime(((MessageProxyInterface) object).realmGet$whisperInvalidTime());
                ((MessageProxyInterface) realmObject)
                    .realmSet$isRead(((MessageProxyInterface) object).realmGet$isRead());
                ((MessageProxyInterface) realmObject)
                    .realmSet$status(((MessageProxyInterface) object).realmGet$status());
                return realmObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(object);
                if (cachedCopy != null) {
                    return (IMMessage) cachedCopy;
                }
                // The key is supplied at creation because realmSet$localId refuses changes once
                // the proxy exists.
                IMMessage newObject =
                    realm.createObjectInternal(
                            IMMessage.class,
                            Long.valueOf(((MessageProxyInterface) object).realmGet$localId()),
                            Collections.<String>emptyList());
                // The new object is cached before its fields are copied.
                cache.put(object, (RealmObjectProxy) newObject);
                ((MessageProxyInterface) newObject)
                    .realmSet$convId(((MessageProxyInterface) object).realmGet$convId());
                ((MessageProxyInterface) newObject)
                    .realmSet$convServerId(((MessageProxyInterface) object).realmGet$convServerId());
                ((MessageProxyInterface) newObject)
                    .realmSet$serverId(((MessageProxyInterface) object).realmGet$serverId());
                ((MessageProxyInterface) newObject)
                    .realmSet$targetId(((MessageProxyInterface) object).realmGet$targetId());
                ((MessageProxyInterface) newObject)
                    .realmSet$messageType(((MessageProxyInterface) object).realmGet$messageType());
                ((MessageProxyInterface) newObject)
                    .realmSet$fromUid(((MessageProxyInterface) object).realmGet$fromUid());
                ((MessageProxyInterface) newObject)
                    .realmSet$content(((MessageProxyInterface) object).realmGet$content());
                ((MessageProxyInterface) newObject)
                    .realmSet$createTime(((MessageProxyInterface) object).realmGet$createTime());
                ((MessageProxyInterface) newObject)
                    .realmSet$messageStatus(((MessageProxyInterface) object).realmGet$messageStatus());
                ((MessageProxyInterface) newObject)
                    .realmSet$conversationType(((MessageProxyInterface) object).realmGet$conversationType());
                ((MessageProxyInterface) newObject)
                    .realmSet$isWhisperRead(((MessageProxyInterface) object).realmGet$isWhisperRead());
                ((MessageProxyInterface) newObject)
                    .realmSet$whisperInvalidTime(((MessageProxyInterface) object).realmGet$whisperInvalidTime());
                ((MessageProxyInterface) newObject)
                    .realmSet$isRead(((MessageProxyInterface) object).realmGet$isRead());
                ((MessageProxyInterface) newObject)
                    .realmSet$status(((MessageProxyInterface) object).realmGet$status());
                return newObject;
            }
        }
    }

    /**
     * Writes the object straight into the table without building a proxy, and returns the row
     * index. A key that already exists makes it throw through throwDuplicatePrimaryKeyException
     * rather than overwrite the row. The cache maps each source object to its row index.
     */
    public static long insert(Realm realm, IMMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.getPath()
                .equals(realm.getPath())) {
            // An object already managed by a realm with the same path returns its current row
            // index, and nothing is written.
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        long rowIndex = -1L;
        Table table = realm.getTable(IMMessage.class);
        // The raw table pointer is passed to every native setter below.
        long tableNativePtr = table.getNativePtr();
        IMMessageColumnInfo columnInfo =
            (IMMessageColumnInfo) realm.schema.getColumnInfo(IMMessage.class);
        long pkColumnIndex = columnInfo.localIdIndex;
        Long primaryKeyValue =
            ((MessageProxyInterface) object).realmGet$localId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,
                ((MessageProxyInterface) object).realmGet$localId());
        }
        // A missing key creates a new row with that key. A found key, for example localId 7 on an
        // existing row 7, makes the else branch throw.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                ((MessageProxyInterface) object).realmGet$localId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the source object against its new row index.
        cache.put(object, rowIndex);
        String realmGet$convId =
            ((MessageProxyInterface) object).realmGet$convId();
        // Null strings are skipped, so those columns keep whatever value the newly created row
        // holds for them.
        if (realmGet$convId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convIdIndex, rowIndex,
                realmGet$convId, false);
        }
        String realmGet$convServerId =
            ((MessageProxyInterface) object).realmGet$convServerId();
        if (realmGet$convServerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convServerIdIndex, rowIndex,
                realmGet$convServerId, false);
        }
        String realmGet$serverId =
            ((MessageProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex,
                realmGet$serverId, false);
        }
        String realmGet$targetId =
            ((MessageProxyInterface) object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex,
                realmGet$targetId, false);
        }
        String realmGet$messageType =
            ((MessageProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex,
                realmGet$messageType, false);
        }
        // Primitive columns are written unconditionally because they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.fromUidIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$fromUid(), false);
        String realmGet$content =
            ((MessageProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content,
                false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$messageStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$conversationType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWhisperReadIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$isWhisperRead(), false);
        String realmGet$whisperInvalidTime =
            ((MessageProxyInterface) object).realmGet$whisperInvalidTime();
        if (realmGet$whisperInvalidTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.whisperInvalidTimeIndex, rowIndex,
                realmGet$whisperInvalidTime, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$status(), false);
        // The returned index is the same one that was stored in the cache.
        return rowIndex;
    }

    /**
     * Works like insert, except that a matching localId reuses the existing row instead of
     * throwing, and every column is rewritten.
     */
    public static long insertOrUpdate(Realm realm, IMMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).getProxyState().realm != null
                && ((RealmObjectProxy) object).getProxyState().realm.getPath()
                .equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        long rowIndex = -1L;
        Table table = realm.getTable(IMMessage.class);
        long tableNativePtr = table.getNativePtr();
        IMMessageColumnInfo columnInfo =
            (IMMessageColumnInfo) realm.schema.getColumnInfo(IMMessage.class);
        long pkColumnIndex = columnInfo.localIdIndex;
        Long primaryKeyValue =
            ((MessageProxyInterface) object).realmGet$localId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,
                ((MessageProxyInterface) object).realmGet$localId());
        }
        // A new row is created only when no row has this key. Otherwise rowIndex keeps the found
        // row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex,
                ((MessageProxyInterface) object).realmGet$localId());
        }
        cache.put(object, rowIndex);
        String realmGet$convId =
            ((MessageProxyInterface) object).realmGet$convId();
        if (realmGet$convId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convIdIndex, rowIndex,
                realmGet$convId, false);
        } else {
            // The column is explicitly set to null so that no stale value survives on a reused
            // row. For example, stored content "hi" with null source content ends as null, not
            // "hi".
            Table.nativeSetNull(tableNativePtr, columnInfo.convIdIndex, rowIndex, false);
        }
        String realmGet$convServerId =
            ((MessageProxyInterface) object).realmGet$convServerId();
        if (realmGet$convServerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.convServerIdIndex, rowIndex,
                realmGet$convServerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.convServerIdIndex, rowIndex, false);
        }
        String realmGet$serverId =
            ((MessageProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex,
                realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$targetId =
            ((MessageProxyInterface) object).realmGet$targetId();
        if (realmGet$targetId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.targetIdIndex, rowIndex,
                realmGet$targetId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.targetIdIndex, rowIndex, false);
        }
        String realmGet$messageType =
            ((MessageProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex,
                realmGet$messageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fromUidIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$fromUid(), false);
        String realmGet$content =
            ((MessageProxyInterface) object).realmGet$content();
        if (realmGet$content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentIndex, rowIndex, realmGet$content,
                false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$messageStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.conversationTypeIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$conversationType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isWhisperReadIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$isWhisperRead(), false);
        String realmGet$whisperInvalidTime =
            ((MessageProxyInterface) object).realmGet$whisperInvalidTime();
        if (realmGet$whisperInvalidTime != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.whisperInvalidTimeIndex, rowIndex,
                realmGet$whisperInvalidTime, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.whisperInvalidTimeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$isRead(), false);
        // After this write, all fifteen columns reflect the source object.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex,
            ((MessageProxyInterface) object).realmGet$status(), false);
        return rowIndex;
    }

    /**
     * Exposes the realm and row used by the static copy methods to detect objects that are already
     * managed.
     */
    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and row index with the usual 17 and 31 multipliers,
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Row 5 gives 5. Row 4294967296 (2^32) gives
        // 4294967296 ^ 1 = 4294967297, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a realm
     * with the same path, regardless of field values.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Requires an exact class match, so an instance of any other class is never equal.
        if (o == null || getClass() != o.getClass()) return false;

        IMMessageRealmProxy aIMMessage = (IMMessageRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aIMMessage.proxyState.realm.getPath();
        // A null-safe comparison in which two null paths count as equal; the table name check
        // below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aIMMessage.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices are compared last, after path and table name.
        if (proxyState.row.getIndex() != aIMMessage.proxyState.row.getIndex()) return false;

        return true;
    }

}
