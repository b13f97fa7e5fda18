// Stand-in for the Realm database, whose own build needs native code that does not run here: a list field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
