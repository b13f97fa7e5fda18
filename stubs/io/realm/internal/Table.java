// Stand-in for the Realm database, whose own build needs native code that does not run here: the objects of one class.
package io.realm.internal;

import java.util.List;

public class Table {
    final Class<?> clazz;
    final List<Object> rows;

    public Table(Class<?> clazz, List<Object> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }
}
