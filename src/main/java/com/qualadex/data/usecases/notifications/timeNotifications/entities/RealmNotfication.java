/*
 * Realm model for one scheduled time notification, holding a time, a title, a content text and an
 * integer id. Public getters and setters route through the realmGet$ and realmSet$ accessors of
 * the Realm proxy interface. On an unmanaged object these read and write the fields, and for a
 * managed object Realm's proxy overrides them so values come from the database. The static clone
 * turns a RealmList into unmanaged copies.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.entities;

import io.realm.com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmNotficationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmNotfication extends RealmObject implements com_qualadex_data_usecases_notifications_timeNotifications_entities_RealmNotficationRealmProxyInterface {

    private long time;
    private String title;
    private String content;
    /**
     * Not a primary key, so several stored entries may share an id.
     */
    private int notificationId;

    public RealmNotfication() {
    }

    /**
     * Builds a new unmanaged list of field-by-field copies and skips null entries, so a list of
     * three with a null middle yields two. A null list throws NullPointerException.
     */
    public static RealmList<RealmNotfication> clone(RealmList<RealmNotfication> data) {

        RealmList<RealmNotfication> realmNotfications = new RealmList<>();
        RealmNotfication notfication;
        for (RealmNotfication obj: data) {
            if(obj != null) {
                notfication = new RealmNotfication();
                notfication.setNotificationId(obj.getNotificationId());
                notfication.setTime(obj.getTime());
                notfication.setTitle(obj.getTitle());
                notfication.setContent(obj.getContent());
                realmNotfications.add(notfication);
            }
        }
        return realmNotfications;
    }

    public String getContent() {
        return realmGet$content();
    }

    public int getNotificationId() {
        return realmGet$notificationId();
    }

    public long getTime() {
        return realmGet$time();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public void setNotificationId(int notificationId) {
        realmSet$notificationId(notificationId);
    }

    public void setTime(long time) {
        realmSet$time(time);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$notificationId() {
        return notificationId;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$notificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
