// Stand-in for Realm Java, whose native engine can't run under Robolectric: the accessor
// interface that Realm generates for RealmNotfication, written as a plain interface with the
// accessors the entity implements.
package io.realm;

public interface com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmNotficationRealmProxyInterface {

    String realmGet$content();

    int realmGet$notificationId();

    long realmGet$time();

    String realmGet$title();

    void realmSet$content(String content);

    void realmSet$notificationId(int notificationId);

    void realmSet$time(long time);

    void realmSet$title(String title);
}
