/*
 * Declares a getter and setter pair for each stored Association field, named with the realmGet$
 * and realmSet$ prefixes that Realm's generated proxies use. The members list uses the raw
 * RealmList type, so its element type is not checked at compile time.
 */
package unnamed;

import io.realm.RealmList;

/**
 * Accessors of the stored fields of Association, as Realm's code generator declares them for each model.
 */
public interface AssociationRealmInterface {
    String realmGet$associationId();
    String realmGet$description();
    String realmGet$id();
    String realmGet$image();
    boolean realmGet$isNotDisturb();
    int realmGet$maxMemberNum();
    RealmList realmGet$members();
    String realmGet$name();
    String realmGet$ownerId();
    String realmGet$themeInfo();
    void realmSet$associationId(String associationId);
    void realmSet$description(String description);
    void realmSet$id(String id);
    void realmSet$image(String image);
    void realmSet$isNotDisturb(boolean isNotDisturb);
    void realmSet$maxMemberNum(int maxMemberNum);
    void realmSet$members(RealmList members);
    void realmSet$name(String name);
    void realmSet$ownerId(String ownerId);
    void realmSet$themeInfo(String themeInfo);
}
