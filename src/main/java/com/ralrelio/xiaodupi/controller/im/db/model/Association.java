/*
 * Stores one association as a Realm record scoped to the user who owns the local copy, so the same
 * association kept for two owners becomes two rows. The primary key is built from ownerId and
 * associationId. Members are held as a RealmList of AssociationUser, and the theme is kept as a
 * JSON string. The public getters and setters go through realmGet$/realmSet$ accessors that read
 * and write the fields. Column holds the field names as strings for queries.
 */
package com.ralrelio.xiaodupi.controller.im.db.model;

import com.ralrelio.xiaodupi.controller.im.model.AssociationThemeInfo;
import com.ralrelio.xiaodupi.controller.im.model.DPAssociation;

import unnamed.AssociationRealmInterface;
import unnamed.JsonConverter;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Association extends RealmObject implements AssociationRealmInterface {

    /**
     * This is a composite key from generateId; set it only after ownerId and associationId so the
     * three values agree.
     */
    @PrimaryKey
    private String id;
    private String ownerId;
    private String associationId;
    private String name;
    private String image;
    private String description;
    private int maxMemberNum;
    /**
     * The member list is persisted as linked AssociationUser objects.
     */
    private RealmList<AssociationUser> members;
    private boolean isNotDisturb;
    /**
     * The theme is held as JSON text rather than as a linked object.
     */
    private String themeInfo;

    public Association() {
        // Runs the RealmObjectProxy hook only when this instance is also a RealmObjectProxy; a plain instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies name, image, description and member cap from the network model but starts with an
     * empty member list, whatever the source holds. isNotDisturb keeps its default of false, so
     * callers must add members and set the do-not-disturb flag separately.
     */
    public Association(DPAssociation association, String ownerId) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setOwnerId(ownerId);
        this.setAssociationId(association.getId());
        // This must follow the two setters above, because generateId reads those values back
        // through the getters; run earlier, it would yield "null_null".
        this.setId(generateId(getOwnerId(), getAssociationId()));
        this.setName(association.getName());
        this.setImage(association.getImage());
        this.setDescription(association.getDescription());
        this.setMembers(new RealmList<AssociationUser>());
        this.setMaxMemberNum(association.getMaxMemberNum());

        // A null theme leaves themeInfo null rather than storing any JSON.
        if (null != association.getThemeInfo()) {
            this.setThemeInfo(JsonConverter.Holder.INSTANCE.toJson(association.getThemeInfo()));
        }
    }

    /**
     * Field-name constants for Realm queries; each value must match the private field name
     * exactly, since Realm looks fields up by name.
     */
    public static class Column {
        public static final String id = "id";
        public static final String ownerId = "ownerId";
        public static final String associationId = "associationId";
        public static final String name = "name";
        public static final String image = "image";
        public static final String description = "description";
        public static final String maxMemberNum = "maxMemberNum";
        public static final String members = "members";
        public static final String isNotDisturb = "isNotDisturb";
        public static final String themeInfo = "themeInfo";
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Joins the two ids with an underscore: owner "42" and association "7" give "42_7". A null
     * part becomes the text "null".
     */
    public static String generateId(String ownerId, String associationId) {
        return ownerId + "_" + associationId;
    }

    public String getOwnerId() {
        return realmGet$ownerId();
    }

    public void setOwnerId(String ownerId) {
        realmSet$ownerId(ownerId);
    }

    public String getAssociationId() {
        return realmGet$associationId();
    }

    public void setAssociationId(String associationId) {
        realmSet$associationId(associationId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getImage() {
        return realmGet$image();
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    public int getMaxMemberNum() {
        return realmGet$maxMemberNum();
    }

    public void setMaxMemberNum(int maxMemberNum) {
        realmSet$maxMemberNum(maxMemberNum);
    }

    public RealmList<AssociationUser> getMembers() {
        return realmGet$members();
    }

    public void setMembers(RealmList<AssociationUser> members) {
        realmSet$members(members);
    }

    public boolean isNotDisturb() {
        return realmGet$isNotDisturb();
    }

    public void setNotDisturb(boolean notDisturb) {
        realmSet$isNotDisturb(notDisturb);
    }

    public String getThemeInfo() {
        return realmGet$themeInfo();
    }

    /**
     * Stores the string as given, including null, so this overload is the one that can clear the
     * theme.
     */
    public void setThemeInfo(String themeInfo) {
        realmSet$themeInfo(themeInfo);
    }

    /**
     * Serializes the theme to JSON. A null argument is ignored and keeps the previous value, so
     * this overload cannot clear the field.
     */
    public void setThemeInfo(AssociationThemeInfo themeInfo) {
        if (null != themeInfo) {
            realmSet$themeInfo(JsonConverter.Holder.INSTANCE.toJson(themeInfo));
        }
    }

    /**
     * The realmGet$/realmSet$ accessors below connect the public getters and setters to the
     * fields, returning and assigning them directly.
     */
    @Override
    public String realmGet$associationId() {
        return associationId;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public boolean realmGet$isNotDisturb() {
        return isNotDisturb;
    }

    @Override
    public int realmGet$maxMemberNum() {
        return maxMemberNum;
    }

    @Override
    public RealmList realmGet$members() {
        return members;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$ownerId() {
        return ownerId;
    }

    @Override
    public String realmGet$themeInfo() {
        return themeInfo;
    }

    @Override
    public void realmSet$associationId(String associationId) {
        this.associationId = associationId;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$isNotDisturb(boolean isNotDisturb) {
        this.isNotDisturb = isNotDisturb;
    }

    @Override
    public void realmSet$maxMemberNum(int maxMemberNum) {
        this.maxMemberNum = maxMemberNum;
    }

    public void realmSet$members(RealmList members) {
        this.members = members;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$ownerId(String ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public void realmSet$themeInfo(String themeInfo) {
        this.themeInfo = themeInfo;
    }
}
