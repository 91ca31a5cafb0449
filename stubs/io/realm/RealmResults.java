// Stand-in for Realm Java, whose native engine can't run under Robolectric: the live result of a
// query. It runs its query again whenever the Realm's data has changed, so deletions show at once;
// iteration walks a snapshot, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final RealmResults<E> base;
    private final Predicate<Object> filter;
    private List<E> rows;
    private long rowsVersion;

    RealmResults(RealmStore store, Class<E> clazz, RealmResults<E> base, Predicate<Object> filter) {
        this.store = store;
        this.clazz = clazz;
        this.base = base;
        this.filter = filter;
    }

    private List<E> rows() {
        synchronized (store) {
            long version = store.version();
            if (rows == null || version != rowsVersion) {
                List<?> source = base != null ? base.rows() : store.all(clazz);
                List<E> matches = new ArrayList<>();
                for (Object object : source) {
                    if (filter.test(object)) {
                        matches.add(clazz.cast(object));
                    }
                }
                rows = matches;
                rowsVersion = version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    /** A query over these results only. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, clazz, this);
    }

    public void deleteFromRealm(int location) {
        store.delete(Collections.singletonList(get(location)));
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(0);
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        deleteFromRealm(size() - 1);
        return true;
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        store.delete(all);
        return !all.isEmpty();
    }
}
