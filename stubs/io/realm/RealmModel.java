// Stand-in for Realm Java, whose native engine can't run under Robolectric: the marker type of
// every class that can be stored.
package io.realm;

public interface RealmModel {
}
