/*
 * Binds the IMUser model to a Realm database row: a static schema lists its 17 stored properties,
 * ColumnInfo resolves their column indexes for an open realm, and the realmGet$/realmSet$
 * overrides read and write the bound row instead of Java fields. A proxy takes its realm, row and
 * column indexes from the object context in injectContext, so that context has to be filled before
 * the proxy is constructed, as copyOrUpdate does with set and clear around the constructor.
 * copyOrUpdate turns an IMUser into a managed proxy, reusing a row matched by the id primary key
 * when update is requested. insert and insertOrUpdate instead write straight to the table through
 * native calls and return a row index. equals and hashCode identify a proxy by realm path, table
 * and row index rather than by field values.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.IMUser;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

/**
 * Implements RealmObjectProxy so static helpers can reach each object's ProxyState, and
 * IMUserRealmModel so copyOrUpdate and insert can call the same accessors on plain IMUser objects
 * and on proxies through one interface cast.
 */
public final class IMUserRealmProxy extends IMUser
        implements RealmObjectProxy, IMUserRealmModel {

    /**
     * Built once in the static block and shared by all proxies; getExpectedObjectSchemaInfo hands
     * out this same instance rather than a copy.
     */
    private static final OsObjectSchemaInfo objectSchemaInfo;

    static {
        // The 17 given here matches the number of property entries that follow and the 17 passed
        // to ColumnInfoBase in ColumnInfo; adding a property means changing both counts, this
        // list, ColumnInfo's fields and its copy method together.
        OsObjectSchemaInfo.a builder = new OsObjectSchemaInfo.a("IMUser", 17);
        // id is the column that copyOrUpdate, insert and insertOrUpdate search as the primary key,
        // and it is the one entry whose first flag is true.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("uid", RealmFieldType.STRING, false, false, false);
        builder.a("nickName", RealmFieldType.STRING, false, false, false);
        builder.a("aliasName", RealmFieldType.STRING, false, false, false);
        builder.a("avatarUrl", RealmFieldType.STRING, false, false, false);
        // In this list the last flag is true for the INTEGER and BOOLEAN properties and false for
        // the STRING ones.
        builder.a("gender", RealmFieldType.INTEGER, false, false, true);
        // ownerId shares the true second flag with id, but nothing in this class searches or keys
        // on it.
        builder.a("ownerId", RealmFieldType.STRING, false, true, false);
        builder.a("level", RealmFieldType.INTEGER, false, false, true);
        builder.a("avatarBorder", RealmFieldType.STRING, false, false, false);
        builder.a("vipLevel", RealmFieldType.INTEGER, false, false, true);
        builder.a("mediaName", RealmFieldType.STRING, false, false, false);
        builder.a("relationValue", RealmFieldType.INTEGER, false, false, true);
        builder.a("isStar", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("lastUpdateTime", RealmFieldType.INTEGER, false, false, true);
        builder.a("isFriend", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("relationName", RealmFieldType.STRING, false, false, false);
        builder.a("illegalStatus", RealmFieldType.INTEGER, false, false, true);
        objectSchemaInfo = builder.a();
    }

    /**
     * Column indexes for the realm this proxy belongs to; stays null until injectContext runs.
     */
    private ColumnInfo columnInfo;
    /**
     * Carries the realm, row, acceptDefaultValue flag and excluded fields; the getters and setters
     * all dereference it, so injectContext has to have set it before any accessor is used.
     */
    private ProxyState<IMUser> proxyState;

    public IMUserRealmProxy() {
        // Marks construction as finished; setters test proxyState.underConstruction to choose
        // between the default-value path and the checked write path, so setter calls after this
        // point write through with a validity check.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the pending object context into this proxy, creating its ProxyState and pointing it
     * at the context's realm and row.
     */
    @Override
    public final void injectContext() {
        // A later call keeps the existing state, so whatever the context holds at that moment is
        // ignored.
        if (this.proxyState != null) {
            return;
        }
        // The context read here is the one copyOrUpdate fills with objectContext.set just before
        // constructing a proxy: realm, row, column info, acceptDefaultValue and excluded fields.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        this.columnInfo = (ColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<IMUser>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        // acceptDefaultValue decides whether setters called during construction write their value
        // to the row or drop it.
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Per-realm map from each IMUser property to its column index, one long field per property.
     */
    public static final class ColumnInfo extends ColumnInfoBase {
        long idIndex;
        long uidIndex;
        long nickNameIndex;
        long aliasNameIndex;
        long avatarUrlIndex;
        long genderIndex;
        long ownerIdIndex;
        long levelIndex;
        long avatarBorderIndex;
        long vipLevelIndex;
        long mediaNameIndex;
        long relationValueIndex;
        long isStarIndex;
        long lastUpdateTimeIndex;
        long isFriendIndex;
        long relationNameIndex;
        long illegalStatusIndex;

        /**
         * Looks up the IMUser object schema in the given schema info and records each property's
         * column index; Java name and column name are passed identically for every property.
         */
        ColumnInfo(OsSchemaInfo schemaInfo) {
            // 17 matches the number of addColumnDetails calls below.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("IMUser");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.nickNameIndex = addColumnDetails("nickName", "nickName", objectSchemaInfo);
            this.aliasNameIndex = addColumnDetails("aliasName", "aliasName", objectSchemaInfo);
            this.avatarUrlIndex = addColumnDetails("avatarUrl", "avatarUrl", objectSchemaInfo);
            this.genderIndex = addColumnDetails("gender", "gender", objectSchemaInfo);
            this.ownerIdIndex = addColumnDetails("ownerId", "ownerId", objectSchemaInfo);
            this.levelIndex = addColumnDetails("level", "level", objectSchemaInfo);
            this.avatarBorderIndex = addColumnDetails("avatarBorder", "avatarBorder", objectSchemaInfo);
            this.vipLevelIndex = addColumnDetails("vipLevel", "vipLevel", objectSchemaInfo);
            this.mediaNameIndex = addColumnDetails("mediaName", "mediaName", objectSchemaInfo);
            this.relationValueIndex = addColumnDetails("relationValue", "relationValue", objectSchemaInfo);
            this.isStarIndex = addColumnDetails("isStar", "isStar", objectSchemaInfo);
            this.lastUpdateTimeIndex = addColumnDetails("lastUpdateTime", "lastUpdateTime", objectSchemaInfo);
            this.isFriendIndex = addColumnDetails("isFriend", "isFriend", objectSchemaInfo);
            this.relationNameIndex = addColumnDetails("relationName", "relationName", objectSchemaInfo);
            this.illegalStatusIndex = addColumnDetails("illegalStatus", "illegalStatus", objectSchemaInfo);
        }

        /**
         * Copies every index field from src to dst; both must be this ColumnInfo type or the casts
         * throw ClassCastException, and a field added to the class but not copied here keeps its
         * old value in dst.
         */
        @Override
        protected final void copyColumnInfoFrom(ColumnInfoBase src, ColumnInfoBase dst) {
            final ColumnInfo srcInfo = (ColumnInfo) src;
            final ColumnInfo dstInfo = (ColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.uidIndex = srcInfo.uidIndex;
            dstInfo.nickNameIndex = srcInfo.nickNameIndex;
            dstInfo.aliasNameIndex = srcInfo.aliasNameIndex;
            dstInfo.avatarUrlIndex = srcInfo.avatarUrlIndex;
            dstInfo.genderIndex = srcInfo.genderIndex;
            dstInfo.ownerIdIndex = srcInfo.ownerIdIndex;
            dstInfo.levelIndex = srcInfo.levelIndex;
            dstInfo.avatarBorderIndex = srcInfo.avatarBorderIndex;
            dstInfo.vipLevelIndex = srcInfo.vipLevelIndex;
            dstInfo.mediaNameIndex = srcInfo.mediaNameIndex;
            dstInfo.relationValueIndex = srcInfo.relationValueIndex;
            dstInfo.isStarIndex = srcInfo.isStarIndex;
            dstInfo.lastUpdateTimeIndex = srcInfo.lastUpdateTimeIndex;
            dstInfo.isFriendIndex = srcInfo.isFriendIndex;
            dstInfo.relationNameIndex = srcInfo.relationNameIndex;
            dstInfo.illegalStatusIndex = srcInfo.illegalStatusIndex;
        }
    }

    /**
     * The validity check runs before the read, so a realm that is no longer valid is reported
     * before the row is touched.
     */
    @Override
    public final String realmGet$id() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.idIndex);
    }

    /**
     * Setter for the primary key, which cannot be changed once the object is built.
     */
    @Override
    public final void realmSet$id(String value) {
        // During construction the call is ignored outright, even when acceptDefaultValue is true,
        // so the id the row was created with stays.
        if (proxyState.underConstruction) {
          return;
        }
        proxyState.realm.checkIfValid();
        // Outside construction every call throws after the validity check; copyOrUpdate therefore
        // skips id when copying fields onto a proxy.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$uid() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.uidIndex);
    }

    /**
     * Stores uid on the bound row, with separate handling while the object is still under
     * construction.
     */
    @Override
    public final void realmSet$uid(String value) {
        if (proxyState.underConstruction) {
            // Without acceptDefaultValue, values assigned while the object is being built are
            // discarded and the column is left as it was.
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            // Null and non-null values take different overloads on the row's table, and this
            // construction path skips the realm validity check.
            if (value == null) {
                row.getTable().a(this.columnInfo.uidIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.uidIndex, row.getIndex(), value);
            }
            return;
        }

        // After construction the write is checked against the realm, then null clears the column
        // via setNull and a non-null string is stored via setString.
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.uidIndex);
        } else {
            proxyState.row.setString(columnInfo.uidIndex, value);
        }
    }

    @Override
    public final String realmGet$nickName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.nickNameIndex);
    }

    /**
     * Same construction and null handling as realmSet$uid, applied to the nickName column.
     */
    @Override
    public final void realmSet$nickName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.nickNameIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.nickNameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.nickNameIndex);
        } else {
            proxyState.row.setString(columnInfo.nickNameIndex, value);
        }
    }

    @Override
    public final String realmGet$aliasName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.aliasNameIndex);
    }

    /**
     * Same pattern as realmSet$uid for aliasName: dropped or written directly during construction,
     * checked setNull or setString afterwards.
     */
    @Override
    public final void realmSet$aliasName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.aliasNameIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.aliasNameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.aliasNameIndex);
        } else {
            proxyState.row.setString(columnInfo.aliasNameIndex, value);
        }
    }

    @Override
    public final String realmGet$avatarUrl() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.avatarUrlIndex);
    }

    /**
     * Same pattern as realmSet$uid for avatarUrl.
     */
    @Override
    public final void realmSet$avatarUrl(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.avatarUrlIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.avatarUrlIndex, row.getIndex(), value);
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
     * The column is read as a long and narrowed to int; a stored 4294967297 (2^32 + 1) comes back
     * as 1 because the cast keeps only the low 32 bits.
     */
    @Override
    public final int realmGet$gender() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.genderIndex);
    }

    /**
     * Primitive setter with no null branch; the int widens to long when stored, so any int
     * round-trips unchanged through realmGet$gender.
     */
    @Override
    public final void realmSet$gender(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.genderIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.genderIndex, value);
    }

    @Override
    public final String realmGet$ownerId() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.ownerIdIndex);
    }

    /**
     * Same string pattern as realmSet$uid for ownerId.
     */
    @Override
    public final void realmSet$ownerId(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.ownerIdIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.ownerIdIndex, row.getIndex(), value);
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

    /**
     * Narrowed from long to int like realmGet$gender.
     */
    @Override
    public final int realmGet$level() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.levelIndex);
    }

    /**
     * Same primitive pattern as realmSet$gender for level.
     */
    @Override
    public final void realmSet$level(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.levelIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.levelIndex, value);
    }

    @Override
    public final String realmGet$avatarBorder() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.avatarBorderIndex);
    }

    /**
     * Same string pattern as realmSet$uid for avatarBorder.
     */
    @Override
    public final void realmSet$avatarBorder(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.avatarBorderIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.avatarBorderIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.avatarBorderIndex);
        } else {
            proxyState.row.setString(columnInfo.avatarBorderIndex, value);
        }
    }

    /**
     * Narrowed from long to int like realmGet$gender.
     */
    @Override
    public final int realmGet$vipLevel() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.vipLevelIndex);
    }

    @Override
    public final void realmSet$vipLevel(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.vipLevelIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.vipLevelIndex, value);
    }

    @Override
    public final String realmGet$mediaName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.mediaNameIndex);
    }

    /**
     * Same string pattern as realmSet$uid for mediaName.
     */
    @Override
    public final void realmSet$mediaName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.mediaNameIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.mediaNameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.mediaNameIndex);
        } else {
            proxyState.row.setString(columnInfo.mediaNameIndex, value);
        }
    }

    /**
     * Narrowed from long to int like realmGet$gender.
     */
    @Override
    public final int realmGet$relationValue() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.relationValueIndex);
    }

    @Override
    public final void realmSet$relationValue(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.relationValueIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.relationValueIndex, value);
    }

    @Override
    public final boolean realmGet$isStar() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isStarIndex);
    }

    /**
     * Boolean column: no null branch, and the value is stored with setBoolean once construction is
     * over.
     */
    @Override
    public final void realmSet$isStar(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.isStarIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isStarIndex, value);
    }

    /**
     * Returned as a long with no narrowing, unlike the int getters.
     */
    @Override
    public final long realmGet$lastUpdateTime() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getLong(columnInfo.lastUpdateTimeIndex);
    }

    /**
     * The long is stored as is, so the full 64-bit range round-trips.
     */
    @Override
    public final void realmSet$lastUpdateTime(long value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.lastUpdateTimeIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.lastUpdateTimeIndex, value);
    }

    @Override
    public final boolean realmGet$isFriend() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBoolean(columnInfo.isFriendIndex);
    }

    /**
     * Same boolean handling as realmSet$isStar for isFriend.
     */
    @Override
    public final void realmSet$isFriend(boolean value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.isFriendIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setBoolean(columnInfo.isFriendIndex, value);
    }

    @Override
    public final String realmGet$relationName() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.relationNameIndex);
    }

    /**
     * Same string pattern as realmSet$uid for relationName.
     */
    @Override
    public final void realmSet$relationName(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            if (value == null) {
                row.getTable().a(this.columnInfo.relationNameIndex, row.getIndex());
            } else {
                row.getTable().a(this.columnInfo.relationNameIndex, row.getIndex(), value);
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.relationNameIndex);
        } else {
            proxyState.row.setString(columnInfo.relationNameIndex, value);
        }
    }

    /**
     * Narrowed from long to int like realmGet$gender.
     */
    @Override
    public final int realmGet$illegalStatus() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.illegalStatusIndex);
    }

    /**
     * Same primitive pattern as realmSet$gender for illegalStatus.
     */
    @Override
    public final void realmSet$illegalStatus(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            // default value of the field is used
            final Row row = this.proxyState.row;
            row.getTable().a(this.columnInfo.illegalStatusIndex, row.getIndex(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong(columnInfo.illegalStatusIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return objectSchemaInfo;
    }

    /**
     * Builds a fresh ColumnInfo on each call; its indexes come from the schema info passed in, not
     * from the static objectSchemaInfo.
     */
    public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed IMUser for newObject, either an existing proxy, a cached result, an
     * existing row matched by id (when update is true) or a newly created row.
     */
    public static IMUser copyOrUpdate(Realm realm, IMUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed source is checked first: one from another thread is rejected, and one already
        // in a realm with the same path is returned without copying. A managed source from a realm
        // with a different path falls through and is copied like an unmanaged object.
        if (newObject instanceof RealmObjectProxy && ((RealmObjectProxy)newObject).getProxyState().realm != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)newObject).getProxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return newObject;
            }
        }
        // Fetched up front so the update branch can hand a matched row to the proxy it constructs.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so the same source met twice in
        // one operation yields the same managed object rather than a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IMUser) cachedRealmObject;
        }

        IMUser realmObject = null;
        // canUpdate starts as the caller's flag and is switched off when no row carries the
        // source's id, sending control to the create branch.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(IMUser.class);
            // Taken from the realm's schema because the method is static and has no proxy of its
            // own to read columnInfo from.
            long pkColumnIndex = ((ColumnInfo) realm.schema.getColumnInfo(IMUser.class)).idIndex;
            String value = ((IMUserRealmModel) newObject).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id goes through a separate lookup from a string id; whichever runs, its
            // result is compared with Table.NO_MATCH.
            if (value == null) {
                rowIndex = table.j(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // injectContext reads realm, row and column info from this context, so it is
                    // filled with the matched row before the proxy is constructed, together with
                    // acceptDefaultValue false and an empty exclusion list.
                    objectContext.set(realm, table.e(rowIndex), realm.schema.getColumnInfo(IMUser.class), false, Collections.<String> emptyList());
                    realmObject = new IMUserRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // context for the next proxy that reads it.
                    objectContext.clear();
                }
            }
        }

        // Copies every property except id, which already matches and whose setter would throw on a
        // constructed proxy. Example: update true and a source whose id is "u1", found at row 5,
        // returns a proxy on row 5 with its other 16 columns overwritten.
        if (canUpdate) {
            IMUserRealmModel realmObjectTarget = (IMUserRealmModel) realmObject;
            IMUserRealmModel realmObjectSource = (IMUserRealmModel) newObject;
            realmObjectTarget.realmSet$uid(realmObjectSource.realmGet$uid());
            realmObjectTarget.realmSet$nickName(realmObjectSource.realmGet$nickName());
            realmObjectTarget.realmSet$aliasName(realmObjectSource.realmGet$aliasName());
            realmObjectTarget.realmSet$avatarUrl(realmObjectSource.realmGet$avatarUrl());
            realmObjectTarget.realmSet$gender(realmObjectSource.realmGet$gender());
            realmObjectTarget.realmSet$ownerId(realmObjectSource.realmGet$ownerId());
            realmObjectTarget.realmSet$level(realmObjectSource.realmGet$level());
            realmObjectTarget.realmSet$avatarBorder(realmObjectSource.realmGet$avatarBorder());
            realmObjectTarget.realmSet$vipLevel(realmObjectSource.realmGet$vipLevel());
            realmObjectTarget.realmSet$mediaName(realmObjectSource.realmGet$mediaName());
            realmObjectTarget.realmSet$relationValue(realmObjectSource.realmGet$relationValue());
            realmObjectTarget.realmSet$isStar(realmObjectSource.realmGet$isStar());
            realmObjectTarget.realmSet$lastUpdateTime(realmObjectSource.realmGet$lastUpdateTime());
            realmObjectTarget.realmSet$isFriend(realmObjectSource.realmGet$isFriend());
            realmObjectTarget.realmSet$relationName(realmObjectSource.realmGet$relationName());
            realmObjectTarget.realmSet$illegalStatus(realmObjectSource.realmGet$illegalStatus());
            return realmObject;
        } else {
            cachedRealmObject = cache.get(newObject);
            if (cachedRealmObject != null) {
                return (IMUser) cachedRealmObject;
            }

            // The id goes to createObject so the row is created with its primary key, and the
            // result is cached before the fields are copied so the cache already points at it.
            IMUser realmObjectCopy = realm.createObject(IMUser.class, ((IMUserRealmModel) newObject).realmGet$id(), Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

            IMUserRealmModel realmObjectSource = (IMUserRealmModel) newObject;
            IMUserRealmModel realmObjectCopyDest = (IMUserRealmModel) realmObjectCopy;

            // These setters run on the new proxy; id was fixed at creation and is not copied
            // again.
            realmObjectCopyDest.realmSet$uid(realmObjectSource.realmGet$uid());
            realmObjectCopyDest.realmSet$nickName(realmObjectSource.realmGet$nickName());
            realmObjectCopyDest.realmSet$aliasName(realmObjectSource.realmGet$aliasName());
            realmObjectCopyDest.realmSet$avatarUrl(realmObjectSource.realmGet$avatarUrl());
            realmObjectCopyDest.realmSet$gender(realmObjectSource.realmGet$gender());
            realmObjectCopyDest.realmSet$ownerId(realmObjectSource.realmGet$ownerId());
            realmObjectCopyDest.realmSet$level(realmObjectSource.realmGet$level());
            realmObjectCopyDest.realmSet$avatarBorder(realmObjectSource.realmGet$avatarBorder());
            realmObjectCopyDest.realmSet$vipLevel(realmObjectSource.realmGet$vipLevel());
            realmObjectCopyDest.realmSet$mediaName(realmObjectSource.realmGet$mediaName());
            realmObjectCopyDest.realmSet$relationValue(realmObjectSource.realmGet$relationValue());
            realmObjectCopyDest.realmSet$isStar(realmObjectSource.realmGet$isStar());
            realmObjectCopyDest.realmSet$lastUpdateTime(realmObjectSource.realmGet$lastUpdateTime());
            realmObjectCopyDest.realmSet$isFriend(realmObjectSource.realmGet$isFriend());
            realmObjectCopyDest.realmSet$relationName(realmObjectSource.realmGet$relationName());
            realmObjectCopyDest.realmSet$illegalStatus(realmObjectSource.realmGet$illegalStatus());

            return realmObjectCopy;
        }
    }

    /**
     * Writes object into the IMUser table through native calls and returns its row index, without
     * building a proxy.
     */
    public static long insert(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with this path is not written again; its existing
        // row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().row.getIndex();
        }
        long rowIndex = Table.NO_MATCH;
        Table table = realm.getTable(IMUser.class);
        // The native pointer is fetched once and reused for every native write below.
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(IMUser.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((IMUserRealmModel) object).realmGet$id();
        // A null id is searched with nativeFindFirstNull, a non-null one with
        // nativeFindFirstString.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // With no match a row is created carrying the primary key; when a row with this id already
        // exists, control passes to Table.a with the key instead of creating one.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a((Object) primaryKeyValue);
        }
        // The row index is cached before the column writes, as in copyOrUpdate, so a repeat of the
        // same object in one batch maps to this row.
        cache.put(object, rowIndex);
        // A null string is skipped rather than written, so the column keeps whatever the row
        // already held; insertOrUpdate writes null explicitly instead.
        String realmGet$uid = ((IMUserRealmModel)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        }
        String realmGet$nickName = ((IMUserRealmModel)object).realmGet$nickName();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
        }
        String realmGet$aliasName = ((IMUserRealmModel)object).realmGet$aliasName();
        if (realmGet$aliasName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, realmGet$aliasName, false);
        }
        String realmGet$avatarUrl = ((IMUserRealmModel)object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        }
        // Primitive fields have no null case and are written unconditionally; the int widens to
        // long for nativeSetLong.
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((IMUserRealmModel)object).realmGet$gender(), false);
        String realmGet$ownerId = ((IMUserRealmModel)object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((IMUserRealmModel)object).realmGet$level(), false);
        String realmGet$avatarBorder = ((IMUserRealmModel)object).realmGet$avatarBorder();
        if (realmGet$avatarBorder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, realmGet$avatarBorder, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, ((IMUserRealmModel)object).realmGet$vipLevel(), false);
        String realmGet$mediaName = ((IMUserRealmModel)object).realmGet$mediaName();
        if (realmGet$mediaName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaNameIndex, rowIndex, realmGet$mediaName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.relationValueIndex, rowIndex, ((IMUserRealmModel)object).realmGet$relationValue(), false);
        // Booleans are likewise written unconditionally through nativeSetBoolean.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarIndex, rowIndex, ((IMUserRealmModel)object).realmGet$isStar(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((IMUserRealmModel)object).realmGet$lastUpdateTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendIndex, rowIndex, ((IMUserRealmModel)object).realmGet$isFriend(), false);
        String realmGet$relationName = ((IMUserRealmModel)object).realmGet$relationName();
        if (realmGet$relationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationNameIndex, rowIndex, realmGet$relationName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.illegalStatusIndex, rowIndex, ((IMUserRealmModel)object).realmGet$illegalStatus(), false);
        // Returns the row index that was found or created.
        return rowIndex;
    }

    /**
     * Like insert, but an existing row with the same id is updated in place and null strings
     * overwrite the stored values.
     */
    public static long insertOrUpdate(Realm realm, IMUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).getProxyState().realm != null && ((RealmObjectProxy)object).getProxyState().realm.getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).getProxyState().row.getIndex();
        }
        long rowIndex = Table.NO_MATCH;
        Table table = realm.getTable(IMUser.class);
        long tableNativePtr = table.getNativePtr();
        ColumnInfo columnInfo = (ColumnInfo) realm.schema.getColumnInfo(IMUser.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((IMUserRealmModel) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a found row is reused without any further call, and its columns are
        // overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$uid = ((IMUserRealmModel)object).realmGet$uid();
        if (realmGet$uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uidIndex, rowIndex, realmGet$uid, false);
        } else {
            // Writing null explicitly clears an earlier value; a row whose uid was "a" ends with
            // null when the source's uid is null, whereas skipping the write would leave "a".
            Table.nativeSetNull(tableNativePtr, columnInfo.uidIndex, rowIndex, false);
        }
        String realmGet$nickName = ((IMUserRealmModel)object).realmGet$nickName();
        if (realmGet$nickName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nickNameIndex, rowIndex, realmGet$nickName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nickNameIndex, rowIndex, false);
        }
        String realmGet$aliasName = ((IMUserRealmModel)object).realmGet$aliasName();
        if (realmGet$aliasName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, realmGet$aliasName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aliasNameIndex, rowIndex, false);
        }
        String realmGet$avatarUrl = ((IMUserRealmModel)object).realmGet$avatarUrl();
        if (realmGet$avatarUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, realmGet$avatarUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarUrlIndex, rowIndex, false);
        }
        // Primitive and boolean columns are written unconditionally, the same as in insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.genderIndex, rowIndex, ((IMUserRealmModel)object).realmGet$gender(), false);
        String realmGet$ownerId = ((IMUserRealmModel)object).realmGet$ownerId();
        if (realmGet$ownerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, realmGet$ownerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ownerIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.levelIndex, rowIndex, ((IMUserRealmModel)object).realmGet$level(), false);
        String realmGet$avatarBorder = ((IMUserRealmModel)object).realmGet$avatarBorder();
        if (realmGet$avatarBorder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, realmGet$avatarBorder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.avatarBorderIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.vipLevelIndex, rowIndex, ((IMUserRealmModel)object).realmGet$vipLevel(), false);
        String realmGet$mediaName = ((IMUserRealmModel)object).realmGet$mediaName();
        if (realmGet$mediaName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mediaNameIndex, rowIndex, realmGet$mediaName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mediaNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.relationValueIndex, rowIndex, ((IMUserRealmModel)object).realmGet$relationValue(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarIndex, rowIndex, ((IMUserRealmModel)object).realmGet$isStar(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateTimeIndex, rowIndex, ((IMUserRealmModel)object).realmGet$lastUpdateTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendIndex, rowIndex, ((IMUserRealmModel)object).realmGet$isFriend(), false);
        String realmGet$relationName = ((IMUserRealmModel)object).realmGet$relationName();
        if (realmGet$relationName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.relationNameIndex, rowIndex, realmGet$relationName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.relationNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.illegalStatusIndex, rowIndex, ((IMUserRealmModel)object).realmGet$illegalStatus(), false);
        // Returns the row index that was found or created.
        return rowIndex;
    }

    /**
     * Returns the state set by injectContext; copyOrUpdate, insert and insertOrUpdate read its
     * realm and row to tell whether an object is already managed.
     */
    @Override
    public final ProxyState<?> getProxyState() {
        return proxyState;
    }

    /**
     * Hashes the same three values equals compares, realm path, table string and row index, so
     * equal proxies hash alike and two proxies over one row give the same value whatever their
     * field contents.
     */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.getPath();
        String tableName = proxyState.row.getTable().d();
        long rowIndex = proxyState.row.getIndex();

        int result = 17;
        // A null path or table string contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high half into its low half: row index
        // 5 contributes 5, and 4294967296 (2^32) becomes 4294967297 before the cast, contributing
        // 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same row of the same table in realms with the
     * same path; field values are not compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality means a plain IMUser or another subclass never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        IMUserRealmProxy aIMUser = (IMUserRealmProxy)o;

        String path = proxyState.realm.getPath();
        String otherPath = aIMUser.proxyState.realm.getPath();
        // Null-aware comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.row.getTable().d();
        String otherTableName = aIMUser.proxyState.row.getTable().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table string have matched.
        if (proxyState.row.getIndex() != aIMUser.proxyState.row.getIndex()) return false;

        return true;
    }

}
