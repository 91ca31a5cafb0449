// Stand-in for Realm Java, whose native engine can't run under Robolectric: a query over the
// stored objects of one class (or over earlier results), matching field values read by
// reflection. Conditions are joined by AND; beginGroup/endGroup nest them.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Builds an AND of field conditions over one class's stored objects, read by reflection, and runs
 * them on each findAll. This stub offers only equalTo, contains and grouping, while Realm's
 * RealmQuery also has or(), not(), range conditions and sorting.
 */
public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final RealmResults<E> base;
    private final Deque<List<Predicate<Object>>> groups = new ArrayDeque<>();

    RealmQuery(RealmStore store, Class<E> clazz, RealmResults<E> base) {
        this.store = store;
        this.clazz = clazz;
        this.base = base;
        groups.push(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field = field(fieldName, "String", String.class);
        return add(object -> Objects.equals(RealmStore.read(field, object), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        Field field = field(fieldName, "Boolean", boolean.class, Boolean.class);
        return add(object -> Objects.equals(RealmStore.read(field, object), value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = field(fieldName, "Integer", int.class, Integer.class, long.class, Long.class, short.class, Short.class,
                byte.class, Byte.class);
        return add(object -> {
            Object stored = RealmStore.read(field, object);
            if (stored == null || value == null) {
                return stored == value;
            }
            return ((Number) stored).longValue() == value.longValue();
        });
    }

    /** Case-sensitive substring match; a null value matches nothing. */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field field = field(fieldName, "String", String.class);
        return add(object -> {
            Object stored = RealmStore.read(field, object);
            return stored != null && value != null && ((String) stored).contains(value);
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        List<Predicate<Object>> group = groups.pop();
        return add(object -> matchesAll(group, object));
    }

    public long count() {
        return findAll().size();
    }

    public RealmResults<E> findAll() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup()");
        }
        List<Predicate<Object>> conditions = new ArrayList<>(groups.peek());
        return new RealmResults<>(store, clazz, base, object -> matchesAll(conditions, object));
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.peek().add(condition);
        return this;
    }

    private Field field(String fieldName, String kind, Class<?>... types) {
        Field field = RealmStore.field(clazz, fieldName);
        if (!Arrays.asList(types).contains(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of " + clazz.getSimpleName() + " is a "
                    + field.getType().getSimpleName() + "; it can't be compared with a value of type " + kind);
        }
        return field;
    }

    private static boolean matchesAll(List<Predicate<Object>> conditions, Object object) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(object)) {
                return false;
            }
        }
        return true;
    }
}
