/*
 * Maps a Discussion model onto a Realm table row: each realmGet$/realmSet$ accessor reads or
 * writes one column through the ProxyState row, using column indices held in DiscussionColumnInfo.
 * The static block declares the expected schema, and createColumnInfo resolves the indices against
 * an opened schema. copyOrUpdate, copy and update move an object into a Realm through managed
 * proxies and their setters. insert and insertOrUpdate instead write columns straight through
 * native table calls and return row indices. Every one of these paths passes an identity cache
 * along, so each source object, including DiscussionUser members reached through the members list,
 * is written once per call.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

public final class DiscussionRealmProxy extends com.ralrelio.xiaodupi.controller.im.db.model.Discussion
        implements RealmObjectProxy, DiscussionRealmProxyInterface {

    /**
     * Holds the column index of each Discussion property in one opened schema, so accessors read a
     * stored index instead of looking a column up by name on every call.
     */
    public static final class DiscussionColumnInfo extends ColumnInfo {
        long idIndex;
        long ownerIdIndex;
        long discussionIdIndex;
        long createTimeIndex;
        long nameIndex;
        long avatarUrlIndex;
        long membersIndex;
        long isSavedIndex;
        long isNotDisturbIndex;

        DiscussionColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine matches the number of addColumnDetails calls below and the property count given
            // to the Builder in the static block; adding a property means changing all three
            // places.
            super(9);
            // Indices come from the "Discussion" object schema, so this name must equal the one
            // passed to the Builder in the static block.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Discussion");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.ownerIdIndex = this.addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.discussionIdIndex = this.addColumnDetails("discussionId", "discussionId", objectSchemaInfo);
            this.createTimeIndex = this.addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.nameIndex = this.addColumnDetails("name", "name", objectSchemaInfo);
            this.avatarUrlIndex = this.addColumnDetails("avatarUrl", "avatarUrl", objectSchemaInfo);
            this.membersIndex = this.addColumnDetails("members", "members", objectSchemaInfo);
            this.isSavedIndex = this.addColumnDetails("isSaved", "isSaved", objectSchemaInfo);
            this.isNotDisturbIndex = this.addColumnDetails("isNotDisturb", "isNotDisturb", objectSchemaInfo);
        }

        /**
         * Overwrites every index in the destination with the source's value. Both arguments must
         * be DiscussionColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo other, ColumnInfo another) {
            DiscussionColumnInfo src = (DiscussionColumnInfo) other;
            DiscussionColumnInfo dst = (DiscussionColumnInfo) another;
            dst.idIndex = src.idIndex;
            dst.ownerIdIndex = src.ownerIdIndex;
            dst.discussionIdIndex = src.discussionIdIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.nameIndex = src.nameIndex;
            dst.avatarUrlIndex = src.avatarUrlIndex;
            dst.membersIndex = src.membersIndex;
            dst.isSavedIndex = src.isSavedIndex;
            dst.isNotDisturbIndex = src.isNotDisturbIndex;
        }
    }

    /**
     * Schema this proxy expects for the "Discussion" table, built once when the class loads and
     * returned by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Assigned only in injectObjectContext from the thread's object context. It stays null before
     * that.
     */
    private DiscussionColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, acceptDefaultValue and excludeFields taken from the thread's
     * object context. It stays null until injectObjectContext runs, and every accessor
     * dereferences it.
     */
    private ProxyState<Discussion> proxyState;
    /**
     * Wrapper around the members link list, built by the first realmGet$members call and reused by
     * later calls on this proxy.
     */
    private RealmList<DiscussionUser> membersCache;

    static {
        // Properties are added in the same order as the addColumnDetails calls in
        // DiscussionColumnInfo. The three flags on each call mean primary key, indexed and
        // required, in that order.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Discussion", 9);
        // id is the primary key and is indexed but not required, so null is a legal key; the
        // lookups below search for a null key with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("ownerId", RealmFieldType.STRING, false, true, false);
        builder.addPersistedProperty("discussionId", RealmFieldType.STRING, false, false, false);
        // createTime, isSaved and isNotDisturb are required, which matches their primitive long
        // and boolean accessors that have no null path.
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("avatarUrl", RealmFieldType.STRING, false, false, false);
        // members links to the DiscussionUser table as an ordered list of row references.
        builder.addPersistedLinkProperty("members", RealmFieldType.LIST, "DiscussionUser");
        builder.addPersistedProperty("isSaved", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isNotDisturb", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * proxyState must already be set by injectObjectContext when this body runs, or this line
     * throws NullPointerException. Marking construction finished moves every setter from its
     * default-value path to its checked path.
     */
    public DiscussionRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's current object context into a new ProxyState. The null check means
     * repeated calls keep the first context. copyOrUpdate fills that context with
     * objectContext.set just before it constructs a proxy, and clears it afterwards.
     */
    @Override
    public final void injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (DiscussionColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<Discussion>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$id() {
        proxyState.realm.checkIfValid();
        return (String) proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * After construction this always throws, so the key can only be given when the row is created,
     * as copy does through createObjectInternal.
     */
    @Override
    public final void realmSet$id(String value) {
        if (proxyState.underConstruction) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$ownerId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.ownerIdIndex);
    }

    /**
     * String setters share one shape. While under construction, a value is written only if
     * acceptDefaultValue is set, and it goes through the row's table by row index. Afterwards the
     * Realm is checked for validity and the row is written directly. A null value stores a null
     * cell, not an empty string.
     */
    @Override
    public final void realmSet$ownerId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.ownerIdIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.ownerIdIndex, row.getIndex(), value);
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
    public final String realmGet$discussionId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.discussionIdIndex);
    }

    @Override
    public final void realmSet$discussionId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.discussionIdIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.discussionIdIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.discussionIdIndex);
        } else {
            proxyState.row.setString(columnInfo.discussionIdIndex, value);
        }
    }

    @Override
    public final long realmGet$createTime() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.createTimeIndex);
    }

    /**
     * Primitive setters follow the same two paths as the string setters, but they have no null
     * branch because the column is required.
     */
    @Override
    public final void realmSet$createTime(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.createTimeIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.createTimeIndex, value);
    }

    @Override
    public final String realmGet$name() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nameIndex);
    }

    @Override
    public final void realmSet$name(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nameIndex);
        } else {
            proxyState.row.setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public final String realmGet$avatarUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.avatarUrlIndex);
    }

    @Override
    public final void realmSet$avatarUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.avatarUrlIndex, row.getIndex());
            } else {
                row.getTable().setString(columnInfo.avatarUrlIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.avatarUrlIndex);
        } else {
            proxyState.row.setString(columnInfo.avatarUrlIndex, value);
        }
    }

    /**
     * The first call wraps the native link list once; every later call returns that same RealmList
     * object.
     */
    @Override
    public final RealmList<DiscussionUser> realmGet$members() {
        proxyState.realm.checkIfValid();
        // use the cached value if available
        if (membersCache != null) {
            return membersCache;
        } else {
            OsList osList = proxyState.row.getModelList(columnInfo.membersIndex);
            membersCache = new RealmList<DiscussionUser>(DiscussionUser.class, osList, proxyState.realm);
            return membersCache;
        }
    }

    /**
     * Replaces the stored members with value. A list whose size equals the stored size is written
     * in place, one setRow per position; otherwise the list is emptied and each element appended.
     * For example, three members over three stored links give three setRow calls, while three
     * members over two stored links clear the list and then make three addRow calls.
     */
    @Override
    public final void realmSet$members(RealmList<DiscussionUser> value) {
        if (proxyState.underConstruction) {
            // During construction, nothing is written unless default values are accepted and
            // members is not listed in excludeFields.
            if (!proxyState.acceptDefaultValue || proxyState.excludeFields.contains("members")) {
                return;
            }
            // Unmanaged items are copied into the Realm before they are linked.
            if (value != null && !value.isManaged()) {
                // Each non-null item not yet managed is copied with copyToRealm. Null items and
                // managed items are added unchanged.
                final Realm realm = (Realm) proxyState.realm;
                RealmList<DiscussionUser> detachedCopy = new RealmList<DiscussionUser>();
                for (DiscussionUser item : value) {
                    if (item == null || RealmObject.isManaged(item)) {
                        detachedCopy.add(item);
                    } else {
                        detachedCopy.add(realm.copyToRealm(item));
                    }
                }
                value = detachedCopy;
            }
        }

        proxyState.realm.checkIfValid();
        OsList osList = proxyState.row.getModelList(columnInfo.membersIndex);
        // Lists of equal length are overwritten element by element instead of being cleared.
        if (value != null && value.size() == OsList.nativeSize(osList.nativePtr)) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DiscussionUser linkedObject = value.get(i);
                // Each item passes checkValidObject before its row index is read from its proxy
                // state. The cast requires every item to be a RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).getProxyState().row.getIndex());
            }
        } else {
            // Clearing happens before the null check, so a null value leaves members empty.
            OsList.nativeRemoveAll(osList.nativePtr);
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                DiscussionUser linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).getProxyState().row.getIndex());
            }
        }
    }

    @Override
    public final boolean realmGet$isSaved() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isSavedIndex);
    }

    @Override
    public final void realmSet$isSaved(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isSavedIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isSavedIndex, value);
    }

    @Override
    public final boolean realmGet$isNotDisturb() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isNotDisturbIndex);
    }

    @Override
    public final void realmSet$isNotDisturb(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setBoolean(columnInfo.isNotDisturbIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isNotDisturbIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against the given schema, which must contain a "Discussion" object
     * schema.
     */
    public static DiscussionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DiscussionColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed Discussion for object. If object is managed by a Realm with the same path
     * on this thread, it is returned unchanged; if it belongs to a Realm on another thread, this
     * throws. With update true and a row already holding the same id, that row is overwritten
     * through update; otherwise copy creates a new row. cache maps source objects to their managed
     * results for the whole call.
     */
    public static Discussion copyOrUpdate(Realm realm, Discussion object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).getProxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A source object already handled earlier in this call, such as one reached twice through
        // member links, resolves to the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Discussion) cachedRealmObject;
        }

        DiscussionRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Discussion.class);
            long pkColumnIndex = ((DiscussionColumnInfo) realm.schema.getColumnInfo(Discussion.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((DiscussionRealmProxyInterface) object).realmGet$id();
            // A null id matches the row whose key cell is null, since the key column allows null.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            // No row holds this key, so the update falls back to creating a new object.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The thread's object context feeds injectObjectContext during the proxy
                // constructor. Clearing it in finally keeps a failed construction from leaving a
                // stale row in the context for the next proxy.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Discussion.class), false, Collections.<String>emptyList());
                    realmObject = new DiscussionRealmProxy();
                    // Caching before update runs means any later lookup of object in this call
                    // returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, cache);
        }
    }

    /**
     * Creates a new row keyed by newObject's id and copies every other property onto it through
     * the managed setters.
     */
    private static Discussion copy(Realm realm, Discussion newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Discussion) cachedRealmObject;
        } else {
            // The key is passed here, at creation, because realmSet$id refuses to change it later.
            Discussion realmObject = realm.createObjectInternal(Discussion.class, ((DiscussionRealmProxyInterface) newObject).realmGet$id(), Collections.<String>emptyList());
            // The new object is cached before members are copied, so a lookup of newObject during
            // the member copies finds it instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DiscussionRealmProxyInterface) realmObject).realmSet$ownerId(((DiscussionRealmProxyInterface) newObject).realmGet$ownerId());
            ((DiscussionRealmProxyInterface) realmObject).realmSet$discussionId(((DiscussionRealmProxyInterface) newObject).realmGet$discussionId());
            ((DiscussionRealmProxyInterface) realmObject).realmSet$createTime(((DiscussionRealmProxyInterface) newObject).realmGet$createTime());
            ((DiscussionRealmProxyInterface) realmObject).realmSet$name(((DiscussionRealmProxyInterface) newObject).realmGet$name());
            ((DiscussionRealmProxyInterface) realmObject).realmSet$avatarUrl(((DiscussionRealmProxyInterface) newObject).realmGet$avatarUrl());

            RealmList<DiscussionUser> membersList = ((DiscussionRealmProxyInterface) newObject).realmGet$members();
            // A null source list leaves the new object's members untouched.
            if (membersList != null) {
                RealmList<DiscussionUser> membersRealmList = ((DiscussionRealmProxyInterface) realmObject).realmGet$members();
                // The stored list is emptied first. Each member is then appended: taken from the
                // cache if it was already copied in this call, otherwise copied through
                // DiscussionUserRealmProxy.copyOrUpdate.
                membersRealmList.clear();
                for (int i = 0; i < membersList.size(); i++) {
                    DiscussionUser membersItem = membersList.get(i);
                    DiscussionUser cachemembers = (DiscussionUser) cache.get(membersItem);
                    if (cachemembers != null) {
                        membersRealmList.add(cachemembers);
                    } else {
                        membersRealmList.add(DiscussionUserRealmProxy.copyOrUpdate(realm, membersItem, cache));
                    }
                }
            }

            ((DiscussionRealmProxyInterface) realmObject).realmSet$isSaved(((DiscussionRealmProxyInterface) newObject).realmGet$isSaved());
            ((DiscussionRealmProxyInterface) realmObject).realmSet$isNotDisturb(((DiscussionRealmProxyInterface) newObject).realmGet$isNotDisturb());
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through native table calls and returns its row index. An object
     * already managed by a Realm with the same path returns its existing index without any write.
     * If the key is already in the table, throwDuplicatePrimaryKeyException is called, so insert
     * does not overwrite an existing row.
     */
    public static long insert(Realm realm, Discussion object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().realm != null && ((RealmObjectProxy) object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.getTable(Discussion.class);
        long tableNativePtr = table.getNativePtr();
        DiscussionColumnInfo columnInfo = (DiscussionColumnInfo) realm.schema.getColumnInfo(Discussion.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((DiscussionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recording the index before members are inserted lets any repeated reference to object in
        // this call reuse the row.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$ownerId = ((DiscussionRealmProxyInterface) object).realmGet$ownerId();
        // Null strings are skipped, so the cell keeps whatever value createRowWithPrimaryKey gave
        // it.
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        }
        String realmGet$discussionId = ((DiscussionRealmProxyInterface) object).realmGet$discussionId();
        if (realmGet$discussionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionIdIndex, rowIndex, realmGet$discussionId, false);
        }
        // Primitive fields are written unconditionally, so a source with createTime 0 stores 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$createTime(), false);
        String realmGet$name = ((DiscussionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$avatarUrl = ((DiscussionRealmProxyInterface) object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        }

        RealmList<DiscussionUser> membersList = ((DiscussionRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            // Members are appended in order. Each one is inserted first if the cache does not yet
            // hold its row index. A null list leaves the link list untouched.
            OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersIndex);
            for (DiscussionUser membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = DiscussionUserRealmProxy.insert(realm, membersItem, cache);
                }
                membersOsList.addRow(cacheItemIndexmembers.longValue());
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$isSaved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotDisturbIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$isNotDisturb(), false);
        return rowIndex;
    }

    /**
     * Works like insert, except that an existing row with the same key is overwritten instead of
     * rejected. Every column is written, so null strings clear old values and the members list is
     * replaced.
     */
    public static long insertOrUpdate(Realm realm, Discussion object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).getProxyState().realm != null && ((RealmObjectProxy) object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).getProxyState().row.getIndex();
        }
        Table table = realm.getTable(Discussion.class);
        long tableNativePtr = table.getNativePtr();
        DiscussionColumnInfo columnInfo = (DiscussionColumnInfo) realm.schema.getColumnInfo(Discussion.class);
        long pkColumnIndex = columnInfo.idIndex;
        Object primaryKeyValue = ((DiscussionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A new row is created only when the key is missing; a found row is reused as the target
        // of the update.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        // Nulls are written explicitly here, unlike in insert, because an existing row may still
        // hold an old value.
        String realmGet$ownerId = ((DiscussionRealmProxyInterface) object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
        }
        String realmGet$discussionId = ((DiscussionRealmProxyInterface) object).realmGet$discussionId();
        if (realmGet$discussionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.discussionIdIndex, rowIndex, realmGet$discussionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discussionIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$createTime(), false);
        String realmGet$name = ((DiscussionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$avatarUrl = ((DiscussionRealmProxyInterface) object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
        }

        // The link list is opened unconditionally because an existing row may already hold members
        // that must be overwritten or cleared.
        OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersIndex);
        RealmList<DiscussionUser> membersList = ((DiscussionRealmProxyInterface) object).realmGet$members();
        // A null source list takes the else branch, so the stored members are cleared. Members not
        // yet written in this call are first upserted through
        // DiscussionUserRealmProxy.insertOrUpdate, and then their index is linked.
        if (membersList != null && membersList.size() == OsList.nativeSize(membersOsList.nativePtr)) {
            // Lists of equal length are overwritten element by element instead of being cleared.
            int objects = membersList.size();
            for (int i = 0; i < objects; i++) {
                DiscussionUser membersItem = membersList.get(i);
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = DiscussionUserRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.setRow(i, cacheItemIndexmembers.longValue());
            }
        } else {
            OsList.nativeRemoveAll(membersOsList.nativePtr);
            if (membersList != null) {
                for (DiscussionUser membersItem : membersList) {
                    Long cacheItemIndexmembers = cache.get(membersItem);
                    if (cacheItemIndexmembers == null) {
                        cacheItemIndexmembers = DiscussionUserRealmProxy.insertOrUpdate(realm, membersItem, cache);
                    }
                    membersOsList.addRow(cacheItemIndexmembers.longValue());
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSavedIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$isSaved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isNotDisturbIndex, rowIndex, ((DiscussionRealmProxyInterface) object).realmGet$isNotDisturb(), false);
        return rowIndex;
    }

    /**
     * Copies every property of newObject onto the existing managed realmObject, except id, which
     * is the key copyOrUpdate matched on. Each setter runs its checked path, because realmObject
     * has finished construction.
     */
    private static Discussion update(Realm realm, Discussion realmObject, Discussion newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DiscussionRealmProxyInterface) realmObject).realmSet$ownerId(((DiscussionRealmProxyInterface) newObject).realmGet$ownerId());
        ((DiscussionRealmProxyInterface) realmObject).realmSet$discussionId(((DiscussionRealmProxyInterface) newObject).realmGet$discussionId());
        ((DiscussionRealmProxyInterface) realmObject).realmSet$createTime(((DiscussionRealmProxyInterface) newObject).realmGet$createTime());
        ((DiscussionRealmProxyInterface) realmObject).realmSet$name(((DiscussionRealmProxyInterface) newObject).realmGet$name());
        ((DiscussionRealmProxyInterface) realmObject).realmSet$avatarUrl(((DiscussionRealmProxyInterface) newObject).realmGet$avatarUrl());
        RealmList<DiscussionUser> membersList = ((DiscussionRealmProxyInterface) newObject).realmGet$members();
        RealmList<DiscussionUser> membersRealmList = ((DiscussionRealmProxyInterface) realmObject).realmGet$members();
        // Sizes are compared through the managed RealmList here rather than through a native size
        // call. A null source list clears the stored members.
        if (membersList != null && membersList.size() == membersRealmList.size()) {
            // Lists of equal length are overwritten element by element instead of being cleared.
            int objects = membersList.size();
            for (int i = 0; i < objects; i++) {
                DiscussionUser membersItem = membersList.get(i);
                DiscussionUser cachemembers = (DiscussionUser) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.set(i, cachemembers);
                } else {
                    membersRealmList.set(i, DiscussionUserRealmProxy.copyOrUpdate(realm, membersItem, cache));
                }
            }
        } else {
            membersRealmList.clear();
            if (membersList != null) {
                for (int i = 0; i < membersList.size(); i++) {
                    DiscussionUser membersItem = membersList.get(i);
                    DiscussionUser cachemembers = (DiscussionUser) cache.get(membersItem);
                    if (cachemembers != null) {
                        membersRealmList.add(cachemembers);
                    } else {
                        membersRealmList.add(DiscussionUserRealmProxy.copyOrUpdate(realm, membersItem, cache));
                    }
                }
            }
        }
        ((DiscussionRealmProxyInterface) realmObject).realmSet$isSaved(((DiscussionRealmProxyInterface) newObject).realmGet$isSaved());
        ((DiscussionRealmProxyInterface) realmObject).realmSet$isNotDisturb(((DiscussionRealmProxyInterface) newObject).realmGet$isNotDisturb());
        return realmObject;
    }

    /**
     * Reads every column through the accessors; an object whose row is no longer valid prints
     * "Invalid object" instead. members shows only its size, so a discussion with two members
     * prints {members:RealmList<DiscussionUser>[2]}.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Discussion = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ownerId:");
        stringBuilder.append(realmGet$ownerId() != null ? realmGet$ownerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discussionId:");
        stringBuilder.append(realmGet$discussionId() != null ? realmGet$discussionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avatarUrl:");
        stringBuilder.append(realmGet$avatarUrl() != null ? realmGet$avatarUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<DiscussionUser>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSaved:");
        stringBuilder.append(realmGet$isSaved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isNotDisturb:");
        stringBuilder.append(realmGet$isNotDisturb());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index with the 17/31 scheme. The long index is
     * folded into an int by XOR of its high and low 32 bits, so index 5 contributes 5. Proxies
     * that are equal under equals share all three inputs, so they have the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share class, Realm path, table name and row index. Field
     * values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, an unmanaged Discussion never equals a
        // proxy, even when its data is the same.
        if (o == null || getClass() != o.getClass()) return false;

        DiscussionRealmProxy aDiscussion = (DiscussionRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aDiscussion.proxyState.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aDiscussion.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getIndex() != aDiscussion.proxyState.row.getIndex()) return false;

        return true;
    }

}
