// Stand-in for Realm Java, whose native engine can't run under Robolectric: the list type of
// to-many fields, a plain ordered list. Lists of stored objects are copied element by element
// when an object enters or leaves a Realm.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {

    private final List<E> elements = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return elements.get(location);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public E set(int location, E object) {
        return elements.set(location, object);
    }

    @Override
    public void add(int location, E object) {
        elements.add(location, object);
        modCount++;
    }

    @Override
    public E remove(int location) {
        modCount++;
        return elements.remove(location);
    }
}
