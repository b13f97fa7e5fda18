// Stand-in for the Realm database, whose own build needs native code that does not run here: sort order.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
