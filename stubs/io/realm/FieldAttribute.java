// Stand-in for the Realm database, whose own build needs native code that does not run here: field attributes.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
