// Stand-in for the Realm database, whose own build needs native code that does not run here: queries over the store.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conditions are read by field name from the objects' own fields. As in Realm, consecutive conditions
 * are joined by AND, or() separates alternatives, and beginGroup()/endGroup() bracket a sub-expression.
 */
public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object o);
    }

    /** Alternatives of a group, each a list of conditions that must all hold. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        public boolean test(Object o) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition c : all) {
                    if (!c.test(o)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<?> clazz;
    private final List<Group> groups = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<?> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> alternatives = groups.get(groups.size() - 1).alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(group);
        groups.add(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() == 1) {
            throw new UnsupportedOperationException("endGroup() without a matching beginGroup()");
        }
        groups.remove(groups.size() - 1);
        return this;
    }

    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).alternatives.add(new ArrayList<Condition>());
        return this;
    }

    /**
     * A wrong field name fails here only when findAll tests an object, so never while the class is
     * empty, whereas Realm throws IllegalArgumentException as the condition is added.
     */
    public RealmQuery<E> equalTo(final String fieldName, final Object value) {
        return add(new Condition() {
            public boolean test(Object o) {
                return same(fieldValue(o, fieldName), value);
            }
        });
    }

    public RealmQuery<E> notEqualTo(final String fieldName, final Object value) {
        return add(new Condition() {
            public boolean test(Object o) {
                return !same(fieldValue(o, fieldName), value);
            }
        });
    }

    public RealmQuery<E> in(final String fieldName, final Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(new Condition() {
            public boolean test(Object o) {
                Object v = fieldValue(o, fieldName);
                for (Object value : values) {
                    if (same(v, value)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Any field type is matched through its toString() here, whereas Realm accepts only string
     * fields and throws IllegalArgumentException for others.
     */
    public RealmQuery<E> contains(final String fieldName, final String value) {
        return add(new Condition() {
            public boolean test(Object o) {
                Object v = fieldValue(o, fieldName);
                return v != null && v.toString().contains(value);
            }
        });
    }

    /**
     * A field that is not numeric just fails this test and the one in lessThan below, whereas
     * Realm rejects such a field with IllegalArgumentException when the condition is added.
     */
    public RealmQuery<E> greaterThan(final String fieldName, final long value) {
        return add(new Condition() {
            public boolean test(Object o) {
                Object v = fieldValue(o, fieldName);
                return v instanceof Number && ((Number) v).longValue() > value;
            }
        });
    }

    public RealmQuery<E> lessThan(final String fieldName, final long value) {
        return add(new Condition() {
            public boolean test(Object o) {
                Object v = fieldValue(o, fieldName);
                return v instanceof Number && ((Number) v).longValue() < value;
            }
        });
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        // The list is fixed once found, unlike Realm's results, which can update live as the
        // stored objects change.
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object o : realm.objects(clazz)) {
                if (groups.get(0).test(o)) {
                    // Managed by the realm that found it, as Realm's own results are.
                    if (o instanceof RealmObject) {
                        ((RealmObject) o).realm = realm;
                    }
                    found.add((E) o);
                }
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(found, new Comparator<E>() {
                @SuppressWarnings({"rawtypes"})
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        Comparable x = (Comparable) fieldValue(a, sortFields.get(i));
                        Comparable y = (Comparable) fieldValue(b, sortFields.get(i));
                        int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                        if (c != 0) {
                            return sortOrders.get(i) == Sort.ASCENDING ? c : -c;
                        }
                    }
                    return 0;
                }
            });
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        return findAll().size();
    }

    /** The largest value of a numeric field, or null when no object matches. */
    public Number max(String fieldName) {
        Number max = null;
        for (E o : findAll()) {
            Number v = (Number) fieldValue(o, fieldName);
            if (v != null && (max == null || v.doubleValue() > max.doubleValue())) {
                max = v;
            }
        }
        return max;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object fieldValue(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Field primaryKeyField(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Object primaryKey(Object o) {
        Field f = primaryKeyField(o.getClass());
        try {
            return f == null ? null : f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
