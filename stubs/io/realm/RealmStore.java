// Stand-in for Realm Java, whose native engine can't run under Robolectric: the in-memory data of
// one Realm file (one RealmConfiguration path), shared by every Realm instance opened on it.
// Objects are kept per class in insertion order; a stored ("managed") object is a plain instance
// of its entity class that only this store holds. Links between stored objects are references to
// other stored objects, so a linked object is also found by where() on its own class.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    /** One write transaction at a time, held by the thread that began it. */
    private final ReentrantLock writeLock = new ReentrantLock();
    private int openInstances;
    /** Bumped on every change, so RealmResults know when to run their query again. */
    private long version;

    // State at beginTransaction, put back by cancelTransaction.
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;
    private Map<List<Object>, List<Object>> savedLists;

    private RealmStore() {
    }

    static RealmStore open(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.computeIfAbsent(path, p -> new RealmStore());
            synchronized (store) {
                store.openInstances++;
            }
            return store;
        }
    }

    synchronized void release() {
        openInstances--;
    }

    /** Drops the data kept for a path, as deleting the Realm file does. */
    static boolean drop(String path) {
        synchronized (STORES) {
            RealmStore store = STORES.get(path);
            if (store != null) {
                synchronized (store) {
                    if (store.openInstances > 0) {
                        throw new IllegalStateException("The Realm at " + path + " is still open; close all its instances first");
                    }
                }
                STORES.remove(path);
            }
            return true;
        }
    }

    /** The store that holds this object, or null when it is not stored. */
    static RealmStore owning(Object object) {
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.isManaged(object)) {
                    return store;
                }
            }
            return null;
        }
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    synchronized long version() {
        return version;
    }

    synchronized List<Object> all(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    // Transactions

    boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
        synchronized (this) {
            savedTables = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Object object : managed) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = read(fields.get(i), object);
                    if (values[i] instanceof RealmList) {
                        @SuppressWarnings("unchecked")
                        List<Object> list = (List<Object>) values[i];
                        savedLists.put(list, new ArrayList<>(list));
                    }
                }
                savedValues.put(object, values);
            }
        }
    }

    void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            savedTables = null;
            savedValues = null;
            savedLists = null;
            version++;
        }
        writeLock.unlock();
    }

    void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            tables.clear();
            tables.putAll(savedTables);
            managed.clear();
            for (List<Object> table : tables.values()) {
                managed.addAll(table);
            }
            for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
                List<Field> fields = fields(entry.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), entry.getKey(), entry.getValue()[i]);
                }
            }
            for (Map.Entry<List<Object>, List<Object>> entry : savedLists.entrySet()) {
                entry.getKey().clear();
                entry.getKey().addAll(entry.getValue());
            }
            savedTables = null;
            savedValues = null;
            savedLists = null;
            version++;
        }
        writeLock.unlock();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a write transaction");
        }
    }

    // Writing

    /**
     * Stores a copy of an unmanaged object and of everything it links to, and returns the stored
     * copy. A class with a primary key replaces the stored object with the same key value (in
     * place, when update is true) or refuses a second one (when update is false); a class without
     * one is added anew. Objects already stored here are linked as they are.
     */
    synchronized Object copyToRealm(Object object, boolean update) {
        checkInTransaction();
        return copyIn(object, update, new IdentityHashMap<>());
    }

    private Object copyIn(Object object, boolean update, Map<Object, Object> copies) {
        if (managed.contains(object)) {
            return object;
        }
        Object copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        if (key != null) {
            Object keyValue = read(key, object);
            for (Object stored : all(clazz)) {
                if (Objects.equals(read(key, stored), keyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("A " + clazz.getSimpleName() + " with primary key value '"
                                + keyValue + "' is already stored");
                    }
                    copy = stored;
                    break;
                }
            }
        }
        if (copy == null) {
            copy = newInstance(clazz);
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(copy);
            managed.add(copy);
        }
        copies.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = copyIn(value, update, copies);
            } else if (value instanceof RealmList || (value == null && field.getType() == RealmList.class)) {
                // A stored object's list is never null.
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(element instanceof RealmModel ? copyIn(element, update, copies) : element);
                    }
                }
                value = list;
            }
            write(field, copy, value);
        }
        version++;
        return copy;
    }

    /**
     * Deletes stored objects. Links to them become null and lists drop them, as in Realm.
     */
    synchronized void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (managed.contains(object)) {
                gone.add(object);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        managed.removeAll(gone);
        for (Object object : managed) {
            for (Field field : fields(object.getClass())) {
                Object value = read(field, object);
                if (value instanceof RealmList) {
                    ((RealmList<?>) value).removeIf(gone::contains);
                } else if (value != null && gone.contains(value)) {
                    write(field, object, null);
                }
            }
        }
        version++;
    }

    // Reading

    /**
     * An unmanaged deep copy of a stored object; objects reached twice are copied once.
     */
    synchronized Object copyFromRealm(Object object, Map<Object, Object> copies) {
        if (!managed.contains(object)) {
            throw new IllegalArgumentException("Only objects stored in this Realm can be copied from it");
        }
        return copyOut(object, copies);
    }

    private Object copyOut(Object object, Map<Object, Object> copies) {
        Object copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = object.getClass();
        copy = newInstance(clazz);
        copies.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = copyOut(value, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element instanceof RealmModel ? copyOut(element, copies) : element);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }

    // Reflection over the entity classes

    /** The stored fields of a class: all instance fields below RealmObject that are not transient. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> type = c; type != null && type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return Collections.unmodifiableList(fields);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
