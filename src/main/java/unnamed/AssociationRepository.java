/*
 * Reads and writes Association rows and their member lists in Realm. Every row is scoped to the
 * signed-in user: its id is built from that uid and the association id. Each public method opens a
 * Realm from realmConfig, runs one query or one transaction, copies the results into DPAssociation
 * objects that stay usable after the Realm is gone, and closes it before returning. Removing an
 * association also removes its conversation and messages through ConversationManager and
 * ImMessageStore, inside the same transaction. currentUid and realmConfig come from
 * RealmBaseManager.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Association;
import com.ralrelio.xiaodupi.controller.im.db.model.AssociationUser;
import com.ralrelio.xiaodupi.controller.im.db.model.Conversation;
import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociationUser;
import com.ralrelio.xiaodupi.controller.im.model.DPConversation;
import com.ralrelio.xiaodupi.controller.im.model.messageContent.discussionNotify.DisNotifyContent;
import com.ralrelio.xiaodupi.model.chat.DPAssociationConvInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

/**
 * Singleton manager for association records stored per signed-in user; every method does nothing
 * and returns null or empty when the current uid is empty.
 */
public final class AssociationRepository extends RealmBaseManager {

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and class
     * initialization guarantees a single instance even when threads race.
     */
    static final class InstanceHolder {
        static final AssociationRepository instance = new AssociationRepository();
    }

    public static AssociationRepository getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the stored association for the current user, or null when no user is signed in or no
     * row matches. The row id is built from the uid and the association id, so the same
     * association id under two users maps to two rows.
     */
    public final DPAssociation getAssociation(String associationId) {
        DPAssociation dpAssociation = null;
        // Read once into a local, so the check and the id use the same user.
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            final String id = Association.generateId(uid, associationId);

            // The model is copied into a DPAssociation before the realm closes, because managed
            // objects cannot be read after close.
            Realm realm = Realm.getInstance(realmConfig);
            // Matched on row id alone, which already includes the uid; findFirst gives null when
            // no row exists.
            Association association = realm.where(Association.class).equalTo("id", id).findFirst();
            dpAssociation = association != null ? new DPAssociation(association) : null;
            realm.close();
        }
        return dpAssociation;
    }

    /**
     * Pairs each association owned by the current user with its conversation, which may be null
     * when none is stored yet.
     */
    public final List<DPAssociationConvInfo> getAssociationConvInfos() {
        List<DPAssociationConvInfo> result = new ArrayList();
        if (!TextUtils.isEmpty(currentUid())) {
            Realm realm = Realm.getInstance(realmConfig);

            // Rows are selected by owner, not by id prefix, and no sort is applied, so the five
            // kept are the first five in Realm's stored order.
            RealmResults<Association> results =
                    realm.where(Association.class).equalTo("ownerId", currentUid()).findAll();
            for (Association association : results) {
                DPAssociation dpAssociation = new DPAssociation(association);
                // Conversation type 2 is the one used for associations here, matching
                // deleteConversation calls below.
                String convId =
                        Conversation.generateId(
                                currentUid(), 2, association.getAssociationId());
                // A missing conversation still yields an entry, with a null conversation.
                Conversation conversation =
                        realm.where(Conversation.class).equalTo("convId", convId).findFirst();

                DPConversation dpConversation = null;
                if (conversation != null) {
                    dpConversation = new DPConversation(conversation);
                }

                result.add(new DPAssociationConvInfo(dpAssociation, dpConversation));
                // At most five entries are returned.
                if (result.size() >= 5) {
                    break;
                }
            }
            // Closing after the loop is allowed because every entry was already copied into a
            // detached object.
            realm.close();
        }
        return result;
    }

    /**
     * Returns every association owned by the current user as detached copies; empty when nobody is
     * signed in.
     */
    public final List<DPAssociation> getAssociations() {
        List<DPAssociation> result = new ArrayList();
        if (!TextUtils.isEmpty(currentUid())) {
            Realm realm = Realm.getInstance(realmConfig);
            // No limit and no sort, unlike getAssociationConvInfos, which stops at five.
            RealmResults<Association> results =
                    realm.where(Association.class).equalTo("ownerId", currentUid()).findAll();
            for (Association association : results) {
                DPAssociation dpAssociation = new DPAssociation(association);
                result.add(dpAssociation);
            }
            realm.close();
        }
        return result;
    }

    /**
     * Looks up several associations in one query and keys the result by the plain association id,
     * not the uid-prefixed row id. Unknown ids are simply absent from the map; an empty set skips
     * opening the realm.
     */
    public final Map<String, DPAssociation> getAssociationMap(Set<String> associationIds) {
        Map<String, DPAssociation> map;
        final String uid = currentUid();
        if (TextUtils.isEmpty(uid)) {
            map = new HashMap();
        } else {
            map = new HashMap();
            if (associationIds.size() > 0) {
                // Ids are rewritten in place into row ids, for example two association ids become
                // two uid-scoped row ids before the "in" query.
                final String[] ids = associationIds.toArray(new String[0]);
                for (int i = 0; i < ids.length; ++i) {
                    ids[i] = Association.generateId(uid, ids[i]);
                }
                Realm realm = Realm.getInstance(realmConfig);
                // Like getAssociation, this matches on row id alone, which already carries the
                // uid.
                RealmResults<Association> results = realm.where(Association.class).in("id", ids).findAll();
                for (Association association : results) {
                    // Keys come from each row's association id, so they match the ids the caller
                    // passed in.
                    map.put(association.getAssociationId(), new DPAssociation(association));
                }
                realm.close();
            }
        }
        return map;
    }

    /**
     * Creates the association when absent or updates its fields and merges new members when
     * present, and returns a detached copy of the stored row. Returns null when no user is signed
     * in or the association has no id.
     */
    public final DPAssociation saveAssociation(
            final DPAssociation association, final List<DPAssociationUser> userList) {
        DPAssociation dpAssociation = null;
        final String uid = currentUid();
        // association must not be null; a null or empty id returns null without opening Realm.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(association.getId())) {
            final String id = Association.generateId(uid, association.getId());

            // A one-slot array lets the transaction callback hand its result out, since the
            // anonymous class can only capture final locals.
            final DPAssociation[] result = new DPAssociation[1];

            Realm realm = Realm.getInstance(realmConfig);
            // executeTransaction commits when execute returns and rolls back and rethrows if it
            // throws, so a failed save writes nothing.
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            // Both the row id and the owner must match for the row to be updated.
                            Association innerAssociation =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .equalTo("ownerId", uid)
                                            .findFirst();
                            if (innerAssociation != null) {
                                // Update path: these five fields are replaced from the input,
                                // while the not-disturb flag and stored members change only
                                // through the member loop below.
                                innerAssociation.setName(association.getName());
                                innerAssociation.setDescription(association.getDescription());
                                innerAssociation.setImage(association.getImage());
                                innerAssociation.setMaxMemberNum(association.getMaxMemberNum());
                                innerAssociation.setThemeInfo(association.getThemeInfo());
                                RealmList<AssociationUser> members = innerAssociation.getMembers();
                                if (members == null) {
                                    members = new RealmList();
                                }

                                // Existing member ids are collected first so that users already in
                                // the list are not added again.
                                Set<Long> userIds = new HashSet();
                                // The set holds only the stored members and is not extended in the
                                // loop, so it filters out users already saved, not repeats within
                                // userList.
                                for (AssociationUser member : members) {
                                    userIds.add(member.getUserId());
                                }

                                if (userList != null) {
                                    for (DPAssociationUser associationUser : userList) {
                                        // Example: stored members 1 and 2 and input users 2 and 3
                                        // mean only user 3 is considered for adding.
                                        if (!userIds.contains(associationUser.getUid())) {
                                            if (!members.contains(new AssociationUser(associationUser))) {
                                                members.add(new AssociationUser(associationUser));
                                            }
                                            // This shadows the outer uid; it holds the member's id
                                            // as text for comparison with the signed-in user.
                                            String uid = String.valueOf(associationUser.getUid());
                                            // The check sits inside the new-member branch, so the
                                            // signed-in user's flag changes here only when that
                                            // user is being added now.
                                            if (currentUid().equals(uid)) {
                                                // The not-disturb flag is taken only from the entry
                                                // that is the signed-in user.
                                                innerAssociation.setNotDisturb(associationUser.isNotDisturb());
                                            }
                                        }
                                    }
                                }

                                // Setting the list back matters when members was a fresh list not
                                // yet attached to the row.
                                innerAssociation.setMembers(members);
                                realm.copyToRealmOrUpdate(innerAssociation);
                            } else {
                                // No stored row yet: the association is built fresh with every
                                // given user as a member, with no duplicate check.
                                innerAssociation = new Association(association, uid);
                                RealmList<AssociationUser> members = new RealmList();
                                if (userList != null) {
                                    for (DPAssociationUser associationUser : userList) {
                                        members.add(new AssociationUser(associationUser));
                                        // Every given user is added, and the flag is taken from
                                        // the entry that is the signed-in user; with no such entry
                                        // the flag keeps the value Association's constructor gave
                                        // it.
                                        String uid = String.valueOf(associationUser.getUid());
                                        if (currentUid().equals(uid)) {
                                            innerAssociation.setNotDisturb(associationUser.isNotDisturb());
                                        }
                                    }
                                }
                                innerAssociation.setMembers(members);
                                // copyToRealm stores a managed copy; innerAssociation itself stays
                                // the unmanaged object built above.
                                realm.copyToRealm(innerAssociation);
                            }

                            // On the create path the copy is made from the unmanaged object, which
                            // holds the same values as the stored row.
                            result[0] = new DPAssociation(innerAssociation);
                        }
                    });
            realm.close();
            // Read after the transaction has committed, so a non-null result means the write went
            // through.
            dpAssociation = result[0];
        }
        return dpAssociation;
    }

    /**
     * Appends users not yet present to an existing association and returns a detached copy;
     * returns null when no user, empty id, or no stored row. Nothing is created when the
     * association is missing.
     */
    public final DPAssociation addMembers(
            final String associationId, final List<DPAssociationUser> userList) {
        DPAssociation dpAssociation = null;
        final String uid = currentUid();
        // Unlike addMembersAndImage this checks the association id, not the list; a null or empty
        // list still runs the transaction and returns the stored row.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(associationId)) {
            final String id = Association.generateId(uid, associationId);

            // One-slot array carrying the copy out of the transaction, as in saveAssociation.
            final DPAssociation[] result = new DPAssociation[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association association =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .equalTo("ownerId", uid)
                                            .findFirst();
                            if (association != null) {
                                RealmList<AssociationUser> members = association.getMembers();
                                if (members == null) {
                                    members = new RealmList();
                                }

                                Set<Long> userIds = new HashSet();
                                for (AssociationUser member : members) {
                                    userIds.add(member.getUserId());
                                }

                                if (userList != null) {
                                    for (DPAssociationUser associationUser : userList) {
                                        // Only users whose id is not yet stored are appended, and
                                        // the not-disturb flag follows the same new-member rule as
                                        // in saveAssociation.
                                        if (!userIds.contains(associationUser.getUid())) {
                                            members.add(new AssociationUser(associationUser));
                                            String uid = String.valueOf(associationUser.getUid());
                                            if (currentUid().equals(uid)) {
                                                association.setNotDisturb(associationUser.isNotDisturb());
                                            }
                                        }
                                    }
                                }

                                // As in saveAssociation, this attaches a freshly made list to the
                                // row.
                                association.setMembers(members);
                                realm.copyToRealmOrUpdate(association);
                                // Copied inside the transaction, so the caller sees the new
                                // members; stays null when no row matched.
                                result[0] = new DPAssociation(association);
                            }
                        }
                    });
            realm.close();
            dpAssociation = result[0];
        }
        return dpAssociation;
    }

    /**
     * Adds notification members and optionally replaces the image. The caller's map is modified:
     * members already stored are removed from it. Does nothing when the map is empty.
     */
    public final DPAssociation addMembersAndImage(
            final String associationId,
            final ArrayMap<Long, DisNotifyContent.Member> members,
            final String image) {
        DPAssociation dpAssociation = null;
        final String uid = currentUid();
        // associationId is not checked for emptiness here, unlike in addMembers; an empty map
        // returns null without opening Realm.
        if (!TextUtils.isEmpty(uid) && members.size() != 0) {
            final String id = Association.generateId(uid, associationId);

            final DPAssociation[] result = new DPAssociation[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association association =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .equalTo("ownerId", uid)
                                            .findFirst();
                            if (association != null) {
                                // Drop members that are already stored, then append the rest.
                                if (association.getMembers() != null) {
                                    for (AssociationUser user : association.getMembers()) {
                                        // The loop walks the stored members, not the map, so
                                        // removing map keys does not disturb the iteration.
                                        if (members.containsKey(user.getUserId())) {
                                            members.remove(user.getUserId());
                                        }
                                    }
                                }

                                for (Map.Entry<Long, DisNotifyContent.Member> entry : members.entrySet()) {
                                    // Example: a map of members 1 and 4 with stored members 1 and
                                    // 2 shrinks to member 4, so only member 4 is appended.
                                    association.getMembers().add(new AssociationUser(entry.getValue()));
                                }

                                // An empty or null image leaves the stored image unchanged.
                                if (!TextUtils.isEmpty(image)) {
                                    association.setImage(image);
                                }
                            }

                            // The copy is made after the image change, so the returned object
                            // includes it.
                            if (association != null) {
                                result[0] = new DPAssociation(association);
                            }
                        }
                    });
            realm.close();
            dpAssociation = result[0];
        }

        return dpAssociation;
    }

    /**
     * Sets one role on every listed member; ids not in the association are ignored, and an empty
     * set does nothing.
     */
    public final void setMemberRole(final String associationId, final int role, final Set<Long> userIds) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid) && userIds.size() != 0) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association association =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .equalTo("ownerId", uid)
                                            .findFirst();
                            if (association != null) {
                                // Every member with a listed id gets the role; the members are
                                // managed objects, so the transaction commit stores the change.
                                for (AssociationUser user : association.getMembers()) {
                                    if (userIds.contains(user.getUserId())) {
                                        user.setRole(role);
                                    }
                                }
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Updates the remark of the first member whose id, as text, equals userId. This lookup does
     * not check the owner id.
     */
    public final void setMemberRemark(final String associationId, final String userId, final String remark) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association association =
                                    (Association) realm.where(Association.class).equalTo("id", id).findFirst();
                            if (association != null) {
                                for (AssociationUser user : association.getMembers()) {
                                    // Ids are compared as text, so userId must be the plain
                                    // decimal form: "42" matches member 42, but "042" does not.
                                    if (String.valueOf(user.getUserId()).equals(userId)) {
                                        user.setRemarkName(remark);
                                        // Stops at the first match, so a second entry for the same
                                        // user keeps its old remark.
                                        break;
                                    }
                                }
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Only the fields "name" and "description" are handled; any other field name is ignored
     * without error.
     */
    public final void updateAssociationField(
            final String associationId, final String field, final String value) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association builder =
                                    (Association) realm.where(Association.class).equalTo("id", id).findFirst();
                            if (builder != null) {
                                // -1 marks an unknown field; it matches neither case below, so
                                // nothing is written although the transaction still runs.
                                byte fieldIndex = -1;
                                // The hash switch is followed by equals checks, so a hash
                                // collision cannot select the wrong field.
                                switch (field.hashCode()) {
                                    case -1724546052:
                                        if (field.equals("description")) {
                                            fieldIndex = 1;
                                        }
                                        break;
                                    case 3373707:
                                        if (field.equals("name")) {
                                            fieldIndex = 0;
                                        }
                                        break;
                                }

                                // Example: "name" gives index 0 and updates the name; "title"
                                // keeps -1 and changes nothing.
                                switch (fieldIndex) {
                                    case 0:
                                        builder.setName(value);
                                        break;
                                    case 1:
                                        builder.setDescription(value);
                                }
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Stores the theme info string on the association; a missing row is ignored.
     */
    public final void updateThemeInfo(final String associationId, final String themeInfo) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association builder =
                                    (Association) realm.where(Association.class).equalTo("id", id).findFirst();
                            if (builder != null) {
                                // Written on the managed row, so the transaction commit stores it;
                                // a null themeInfo is passed through as given.
                                builder.setThemeInfo(themeInfo);
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Deletes the association together with its conversation and that conversation's messages, all
     * in one transaction so they go or stay together.
     */
    public final void deleteAssociation(final String associationId) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            // Found by row id alone; when no row exists, the conversation and
                            // messages are left untouched as well.
                            Association builder =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .findFirst();
                            if (builder != null) {
                                // associationId here is the method argument, so it stays usable
                                // after the row is deleted.
                                builder.deleteFromRealm();
                                // Conversation type 2 is the association conversation, the same
                                // type used when reading it.
                                ConversationManager.forUid(uid)
                                        .deleteConversation(realm, 2, associationId);
                                // Both helpers get this transaction's realm, so their deletions
                                // commit or roll back with the row's.
                                ImMessageStore.forUid(uid).deleteConversationMessages(realm, associationId);
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Deletes every association of the current user whose id is not in the list, along with its
     * conversation and messages. An empty list deletes them all.
     */
    public final void deleteAssociationsExcept(final List<String> associationIds) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid)) {
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            // Only rows owned by the current user are selected, so other users'
                            // associations are never touched.
                            RealmResults<Association> results =
                                    realm.where(Association.class).equalTo("ownerId", currentUid()).findAll();

                            for (Association association : results) {
                                // Example: stored A, B and C with the list [B] deletes A and C
                                // with their conversations and messages; contains compares the
                                // plain association ids with equals.
                                if (!associationIds.contains(association.getAssociationId())) {
                                    // The id is read before deleteFromRealm, since the object
                                    // cannot be read once deleted.
                                    String associationId = association.getAssociationId();
                                    association.deleteFromRealm();
                                    ConversationManager.forUid(uid)
                                            .deleteConversation(
                                                    realm, 2, associationId);
                                    ImMessageStore.forUid(uid)
                                            .deleteConversationMessages(realm, associationId);
                                }
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Removes at most one member entry per given id. Each id must parse as a long or
     * Long.parseLong throws and the transaction fails.
     */
    public final void removeMembers(final String associationId, final List<String> userIds) {
        final String uid = currentUid();
        if (!TextUtils.isEmpty(uid) && userIds.size() != 0) {
            final String id = Association.generateId(uid, associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association builder =
                                    realm
                                            .where(Association.class)
                                            .equalTo("id", id)
                                            .findFirst();
                            if (builder != null) {
                                for (String userId : userIds) {
                                    // Each id removes at most the first matching entry and then
                                    // breaks. Example: ids ["7"] with members 5, 7, 7 removes one
                                    // 7 and keeps the other. The id is parsed inside this loop, so
                                    // when the association has no members, an id that is not a
                                    // number causes no error.
                                    for (int i = 0; i < builder.getMembers().size(); ++i) {
                                        if ((builder.getMembers().get(i)).getUserId() == Long.parseLong(userId)) {
                                            builder.getMembers().remove(i);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Sets the not-disturb flag on the current user's own association row; a missing row is
     * ignored.
     */
    public final void setNotDisturb(final String associationId, final boolean notDisturb) {
        if (!TextUtils.isEmpty(currentUid())) {
            // Sets the flag directly on the row, unlike the add methods, which set it only when
            // the signed-in user is being added as a new member.
            final String id = Association.generateId(currentUid(), associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            // Both row id and owner must match; otherwise nothing is changed.
                            Association cgroup = (Association) realm.where(Association.class)
                                    .equalTo("id", id)
                                    .equalTo("ownerId", currentUid())
                                    .findFirst();
                            if (cgroup != null) {
                                cgroup.setNotDisturb(notDisturb);
                            }
                        }
                    });
            realm.close();
        }
    }

    /**
     * Same as updateThemeInfo but stores a theme info object and also matches the owner id.
     */
    public final void updateThemeInfoByObject(
            final String associationId, final AssociationThemeInfo themeInfo) {
        if (!TextUtils.isEmpty(currentUid())) {
            // The row id is built from the current uid as in every other method; a missing row or
            // one owned by another user leaves everything unchanged.
            final String id = Association.generateId(currentUid(), associationId);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public final void execute(Realm realm) {
                            Association cgroup = (Association) realm.where(Association.class)
                                    .equalTo("id", id)
                                    .equalTo("ownerId", currentUid())
                                    .findFirst();
                            if (cgroup != null) {
                                // The object is handed to Association's setter as is; how it is
                                // stored depends on that setter.
                                cgroup.setThemeInfo(themeInfo);
                            }
                        }
                    });
            realm.close();
        }
    }

}
