// Stand-in for the Realm database, whose own build needs native code that does not run here: the model marker.
package io.realm;

public interface RealmModel {
}
