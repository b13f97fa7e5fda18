/*
 * Declares the accessors used to read and write Discussion properties; copy, insert and update in
 * DiscussionRealmProxy cast source objects to this type to read each field.
 */
package unnamed;

import com.ralrelio.xiaodupi.controller.im.db.model.DiscussionUser;

import io.realm.RealmList;

public interface DiscussionRealmProxyInterface {
    /**
     * id has only a getter here, which matches the proxy's rule that the key is set only when the
     * row is created.
     */
    public String realmGet$id();
    public String realmGet$ownerId();
    public void realmSet$ownerId(String value);
    public String realmGet$discussionId();
    public void realmSet$discussionId(String value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$avatarUrl();
    public void realmSet$avatarUrl(String value);
    public RealmList<DiscussionUser> realmGet$members();
    public boolean realmGet$isSaved();
    public void realmSet$isSaved(boolean value);
    public boolean realmGet$isNotDisturb();
    public void realmSet$isNotDisturb(boolean value);
}
