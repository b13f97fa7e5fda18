/*
 * Per-owner store of chat discussions in Realm, reached through one shared instance whose uid
 * names the current owner. Each public method copies that uid into a local and turns the caller's
 * discussion id into the stored key with Discussion.generateId. It then opens a Realm from
 * realmConfig, reads or writes inside one executeTransaction call, and closes the Realm before
 * returning. With an empty uid, every method does nothing and returns null, an empty map or
 * nothing. The changing methods return a DPDiscussion built while the Realm is open, or null when
 * the discussion is not stored.
 */
package unnamed;

import android.text.TextUtils;

import com.ralrelio.xiaodupi.controller.im.db.model.Discussion;
import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;
import com.ralrelio.xiaodupi.controller.im.model.DPDiscussion;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.realm.Realm;

public final class DiscussionRepository extends RealmBaseManager {
    static final class InstanceHolder {
        static final DiscussionRepository INSTANCE = new DiscussionRepository();
    }

    /**
     * Every caller shares this instance, so this overwrites the owner uid for all of them; each
     * method reads the uid once at its start, so a later call here does not change a call already
     * running.
     */
    public static DiscussionRepository getInstance(String uid) {
        InstanceHolder.INSTANCE.uid = uid;
        return InstanceHolder.INSTANCE;
    }

    /**
     * Writes the discussion for the current owner, replacing the stored row when one with the same
     * generated key exists.
     */
    public final void saveDiscussion(final DPDiscussion discussion) {
        final String ownerUid = this.uid;
        if (!TextUtils.isEmpty(ownerUid)) {
            final String id = Discussion.generateId(ownerUid, discussion.getId());
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    // An already stored discussion is updated, otherwise a new one is inserted
                    boolean exited = false;
                    // A discussion without an id skips the lookup and goes straight to the plain
                    // insert below.
                    if (discussion.getId() != null) {
                        Discussion tempDiscussion = realm.where(Discussion.class).equalTo("id", id).findFirst();
                        exited = tempDiscussion != null;
                        if (exited) {
                            realm.copyToRealmOrUpdate(new Discussion(discussion, ownerUid));
                        }
                    }
                    if (!exited) {
                        realm.copyToRealm(new Discussion(discussion, ownerUid));
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * Looks up stored discussions for a set of raw ids and maps each found row by its
     * getDiscussionId value; ids without a stored row are absent, so asking for two ids of which
     * one is stored yields a one-entry map. An empty set returns an empty map without opening
     * Realm.
     */
    public final Map<String, DPDiscussion> getDiscussions(Set<String> ids) {
        Map<String, DPDiscussion> discussions;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid)) {
            discussions = new HashMap<>();
        } else {
            discussions = new HashMap<>();
            if (ids.size() > 0) {
                String[] princeConditionValue = new String[ids.size()];
                // toArray fills and returns the presized array, which is then rewritten in place
                // with the generated keys so the query matches owner-specific ids.
                String[] valuesInIn = ids.toArray(princeConditionValue);
                for (int i = 0; i < valuesInIn.length; i++) {
                    valuesInIn[i] = Discussion.generateId(ownerUid, valuesInIn[i]);
                }
                Realm realm = Realm.getInstance(realmConfig);
                // Rows are read outside any transaction, and each DPDiscussion is built before
                // close while the results are still valid.
                for (Discussion discussion : realm.where(Discussion.class).in("id", valuesInIn).findAll()) {
                    discussions.put(discussion.getDiscussionId(), new DPDiscussion(discussion));
                }
                realm.close();
            }
        }
        return discussions;
    }

    /**
     * Adds each id in users to the stored discussion's members and, when newAvatar is non-empty,
     * sets its avatar; an empty users list returns null without opening Realm.
     */
    public final DPDiscussion addMembers(String id, final List<String> users, final String newAvatar) {
        DPDiscussion discStack;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid) || users.size() == 0) {
            discStack = null;
        } else {
            final String discussionId = Discussion.generateId(ownerUid, id);
            discStack = null;
            // One-element array lets the anonymous transaction hand its result out, since it can
            // only capture final locals.
            final DPDiscussion[] discHeap = new DPDiscussion[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                    if (discussion != null) {
                        for (String user : users) {
                            // One member entry is added per string with no check for users already
                            // present, so a repeated id gives repeated entries; a non-numeric id
                            // makes parseLong throw, which cancels the transaction and propagates.
                            discussion.getMembers().add(new DiscussionUser(Long.parseLong(user)));
                        }
                        if (!TextUtils.isEmpty(newAvatar)) {
                            discussion.setAvatarUrl(newAvatar);
                        }
                    }
                    // The snapshot is taken inside the transaction, so it reflects the changes
                    // just made.
                    if (discussion != null) {
                        discHeap[0] = new DPDiscussion(discussion);
                    }
                }
            });
            realm.close();
            return discHeap[0];
        }
        return discStack;
    }

    /**
     * Removes the given user ids from the stored discussion's members and optionally sets a new
     * avatar, with the same guards and return as addMembers.
     */
    public final DPDiscussion removeMembers(String id, final List<String> users, final String newAvatar) {
        DPDiscussion discStack;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid) || users.size() == 0) {
            discStack = null;
        } else {
            final String discussionId = Discussion.generateId(ownerUid, id);
            discStack = null;
            final DPDiscussion[] discHeap = new DPDiscussion[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                    if (discussion != null) {
                        for (String user : users) {
                            // Only the first member with a matching id is removed per entry in
                            // users, and the loop breaks because removal shifts later indices:
                            // members [5, 7, 5] with users ["5"] leave [7, 5]. Ids not present are
                            // ignored.
                            for (int i = 0; i < discussion.getMembers().size(); i++) {
                                if (discussion.getMembers().get(i).getUserId() == Long.parseLong(user)) {
                                    discussion.getMembers().remove(i);
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(newAvatar)) {
                            discussion.setAvatarUrl(newAvatar);
                        }
                    }
                    if (discussion != null) {
                        discHeap[0] = new DPDiscussion(discussion);
                    }
                }
            });
            realm.close();
            return discHeap[0];
        }
        return discStack;
    }

    /**
     * Renames the stored discussion and returns its snapshot; the name is written as given, with
     * no empty check.
     */
    public final DPDiscussion setDiscussionName(String id, final String name) {
        DPDiscussion discStack;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid)) {
            discStack = null;
        } else {
            final String discussionId = Discussion.generateId(ownerUid, id);
            discStack = null;
            final DPDiscussion[] discHeap = new DPDiscussion[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                    if (discussion != null) {
                        discussion.setName(name);
                    }
                    if (discussion != null) {
                        discHeap[0] = new DPDiscussion(discussion);
                    }
                }
            });
            realm.close();
            return discHeap[0];
        }
        return discStack;
    }

    /**
     * Sets the nickname of one member of the stored discussion; the discussion is still returned
     * when no member matches.
     */
    public final DPDiscussion setMemberNickname(String id, final String userId, final String nickName) {
        DPDiscussion discStack;
        final String ownerUid = this.uid;
        if (TextUtils.isEmpty(ownerUid)) {
            discStack = null;
        } else {
            final String discussionId = Discussion.generateId(ownerUid, id);
            discStack = null;
            final DPDiscussion[] discHeap = new DPDiscussion[1];
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                    if (discussion != null) {
                        Iterator<DiscussionUser> it = discussion.getMembers().iterator();
                        while (true) {
                            if (it.hasNext()) {
                                DiscussionUser user = it.next();
                                // Compares against the decimal text of the numeric id, so a userId
                                // of "007" does not match member 7; only the first match is
                                // changed.
                                if (String.valueOf(user.getUserId()).equals(userId)) {
                                    user.setNickName(nickName);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (discussion != null) {
                        discHeap[0] = new DPDiscussion(discussion);
                    }
                }
            });
            realm.close();
            return discHeap[0];
        }
        return discStack;
    }

    /**
     * Deletes the stored discussion and, in the same transaction, its conversation, so both are
     * removed together or not at all; nothing happens when the discussion is not stored.
     */
    public final void deleteDiscussion(String id) {
        final String ownerUid = this.uid;
        if (!TextUtils.isEmpty(ownerUid)) {
            final String savedId = id;
            final String discussionId = Discussion.generateId(ownerUid, id);
            Realm realm = Realm.getInstance(realmConfig);
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public final void execute(Realm realm) {
                    Discussion discussion = realm.where(Discussion.class).equalTo("id", discussionId).findFirst();
                    if (discussion != null) {
                        discussion.deleteFromRealm();
                        // The conversation is addressed by the raw id kept above, not by the
                        // generated key.
                        ConversationManager.forUid(ownerUid).deleteConversation(realm, 1, savedId);
                    }
                }
            });
            realm.close();
        }
    }
}
