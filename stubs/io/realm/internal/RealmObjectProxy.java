// Stand-in for Realm Java, whose native engine can't run under Robolectric: the interface of the
// generated proxy classes. The in-memory stand-in makes no proxies, so the entities' guarded
// calls (this instanceof RealmObjectProxy) never run.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
