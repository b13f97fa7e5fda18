// Stand-in for the Realm database, whose own build needs native code that does not run here: query results.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        for (E item : items) {
            realm.remove(item);
        }
        boolean deleted = !items.isEmpty();
        items.clear();
        return deleted;
    }

    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean decimal = false;
        for (E item : items) {
            Object value = RealmQuery.fieldValue(item, fieldName);
            // Values that are not numbers count as nothing here, while Realm throws
            // IllegalArgumentException for a non-numeric field.
            if (value instanceof Float || value instanceof Double) {
                decimal = true;
                doubleSum += ((Number) value).doubleValue();
            } else if (value instanceof Number) {
                longSum += ((Number) value).longValue();
            }
        }
        return decimal ? (Number) (doubleSum + longSum) : (Number) longSum;
    }
}
