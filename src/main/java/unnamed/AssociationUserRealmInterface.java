/*
 * Getters and setters for an association member's remark name, role and user id, which
 * implementing models read and store each field through.
 */
package unnamed;

/**
 * Accessors of the stored fields of AssociationUser, as Realm's code generator declares them for each model.
 */
public interface AssociationUserRealmInterface {
    String realmGet$remarkName();
    int realmGet$role();
    long realmGet$userId();
    void realmSet$remarkName(String remarkName);
    void realmSet$role(int role);
    void realmSet$userId(long userId);
}
