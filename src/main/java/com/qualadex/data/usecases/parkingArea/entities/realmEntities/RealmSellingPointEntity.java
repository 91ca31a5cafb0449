/*
 * Selling point record attached to an area through RealmAreaDataEntity's selling point list,
 * holding an id, a description and coordinates. Distance and the selected marker are stored values
 * only. Nothing here computes the distance from the coordinates or limits selection to a single
 * point.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmSellingPointEntity extends RealmObject {

    private String id;
    /**
     * Stored as an int rather than a boolean, and it reads 0 when never set.
     */
    private int selected;
    private double distance;
    private double latitude;
    private double longitude;
    private String description;

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
