// Stand-in for Realm Java, whose native engine can't run under Robolectric: base class of the
// stored entities. It holds no state, so Gson and plain constructors see only the entity's own
// fields; an object is managed while the in-memory store of a Realm holds it.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    /**
     * Deletes this managed object from its Realm; needs a write transaction.
     */
    public final void deleteFromRealm() {
        RealmStore store = RealmStore.owning(this);
        if (store == null) {
            throw new IllegalStateException("Only objects stored in a Realm can be deleted from it");
        }
        store.delete(Collections.singletonList(this));
    }
}
