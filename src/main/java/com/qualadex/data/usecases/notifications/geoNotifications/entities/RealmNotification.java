/*
 * Realm entity holding a notification's id, title and content, stored as a link from
 * RealmGeoNotification.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmNotification extends RealmObject
{
    /**
     * notificationId is the primary key, so writing through copyToRealmOrUpdate with an existing
     * id overwrites that row.
     */
    @PrimaryKey
    private int notificationId;

    private String title;
    private String content;

    /**
     * Copies all three fields into a new unmanaged object and returns null for null input. Title
     * and content are shared references, which is fine because Java strings are immutable.
     */
    public static RealmNotification clone(RealmNotification realmNotification)
    {
        if (realmNotification == null)
        {
            return null;
        }

        RealmNotification result = new RealmNotification();
        result.setNotificationId(realmNotification.getNotificationId());
        result.setTitle(realmNotification.getTitle());
        result.setContent(realmNotification.getContent());

        return result;
    }

    public RealmNotification()
    {
    }

    public int getNotificationId()
    {
        return notificationId;
    }

    public void setNotificationId(int notificationId)
    {
        this.notificationId = notificationId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }
}
