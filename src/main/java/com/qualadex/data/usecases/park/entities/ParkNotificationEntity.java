/*
 * Holds one server notification, a time and message pair, as a Realm object. Static helpers copy
 * single notifications or whole lists into new objects.
 */
package com.qualadex.data.usecases.park.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ParkNotificationEntity extends RealmObject {

    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Realm needs a public no-argument constructor to create instances.
     */
    public ParkNotificationEntity() {

    }

    /**
     * Null input gives an empty list. Otherwise each item is copied by the single-item clone,
     * keeping the order.
     */
    public static RealmList<ParkNotificationEntity> clone(RealmList<ParkNotificationEntity> entity) {

        if (entity == null) {
            return new RealmList<>();
        }

        RealmList<ParkNotificationEntity> result = new RealmList<>();

        for (ParkNotificationEntity item: entity) {
            result.add(ParkNotificationEntity.clone(item));
        }

        return result;
    }

    /**
     * Returns null for null. The copy is built with new, so it is not managed by Realm and carries
     * only the time and the message.
     */
    public static ParkNotificationEntity clone(ParkNotificationEntity entity) {

        if (entity == null) {
            return null;
        }

        ParkNotificationEntity result = new ParkNotificationEntity();

        result.setTime(entity.getTime());
        result.setMessage(entity.getMessage());

        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
