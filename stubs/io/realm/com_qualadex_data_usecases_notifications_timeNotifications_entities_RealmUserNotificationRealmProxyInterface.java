// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for RealmUserNotification, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmUserNotificationRealmProxyInterface {

    String realmGet$accountId();

    RealmList realmGet$mRealmNotfications();

    void realmSet$accountId(String accountId);

    void realmSet$mRealmNotfications(RealmList mRealmNotfications);
}
