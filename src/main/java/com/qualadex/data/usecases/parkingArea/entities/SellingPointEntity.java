/*
 * Selling point parsed by Gson from an area's sellingpoints array and also storable as a Realm
 * object, so one class serves both the JSON and local storage. Public getters and setters route
 * through the realmGet$ and realmSet$ methods. On a plain instance, such as one Gson builds, those
 * touch the fields directly; Realm's proxy subclass overrides them to use the database. No primary
 * key is declared, so Realm does not enforce one object per id.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_qualadex_data_usecases_parkingArea_entities_SellingPointEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SellingPointEntity extends RealmObject implements com_qualadex_data_usecases_parkingArea_entities_SellingPointEntityRealmProxyInterface {

    /**
     * distance, latitude and longitude stay 0.0 when their keys are missing, so a point without
     * coordinates reads as 0,0.
     */
    @SerializedName("distance")
    private double distance;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private String id;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * selected is an int flag taken as sent; 0 when absent.
     */
    @SerializedName("selected")
    private int selected;

    public SellingPointEntity() {
        // Realm proxies need their object context injected on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call realmGet$ rather than reading the field, so a managed proxy returns the stored
     * value; its own fields are not filled in.
     */
    public String getDescription() {
        return realmGet$description();
    }

    public double getDistance() {
        return realmGet$distance();
    }

    public String getId() {
        return realmGet$id();
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public int getSelected() {
        return realmGet$selected();
    }

    /**
     * Setters go through realmSet$, so on a managed object the write goes to Realm, which needs an
     * open write transaction.
     */
    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setDistance(double distance) {
        realmSet$distance(distance);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    public void setSelected(int selected) {
        realmSet$selected(selected);
    }

    /**
     * Plain field access here; Realm's proxy subclass overrides each realmGet$ and realmSet$
     * method to use the managed object.
     */
    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public double realmGet$distance() {
        return distance;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public int realmGet$selected() {
        return selected;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$distance(double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$selected(int selected) {
        this.selected = selected;
    }
}
