/*
 * A selling-point record that Gson can fill from JSON keys and Realm can store, with a static copy
 * helper. Each field carries @Expose and a @SerializedName giving its JSON key, and clone builds a
 * standalone copy from an existing instance.
 */
package com.qualadex.data.usecases.park.entities.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ParkedSellingPointEntity extends RealmObject {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("area")
    private String area;
    @Expose
    @SerializedName("area_domain")
    private int areaDomain;
    @Expose
    @SerializedName("gebr_doel_geb")
    private String gebrDoelGeb;
    @Expose
    @SerializedName("latitude")
    private float latitude;
    @Expose
    @SerializedName("longitude")
    private float longitude;
    @Expose
    @SerializedName("sale_description")
    private String saleDescription;

    /**
     * Returns null for a null source. Otherwise it returns a new object built with the
     * constructor, which Realm treats as unmanaged. The copy takes id, area, areaDomain, the
     * coordinates and gebrDoelGeb; saleDescription is not set and stays null.
     */
    public static ParkedSellingPointEntity clone(ParkedSellingPointEntity source) {
        if(source == null)
            return null;

        ParkedSellingPointEntity entity = new ParkedSellingPointEntity();
        entity.setArea(source.getArea());
        entity.setAreaDomain(source.getAreaDomain());
        entity.setLatitude(source.getLatitude());
        entity.setLongitude(source.getLongitude());
        entity.setGebrDoelGeb(source.getGebrDoelGeb());
        entity.setId(source.getId());
        return entity;
    }

    public String getArea() {
        return area;
    }

    public int getAreaDomain() {
        return areaDomain;
    }

    public String getGebrDoelGeb() {
        return gebrDoelGeb;
    }

    public int getId() {
        return id;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getSaleDescription() {
        return saleDescription;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaDomain(int areaDomain) {
        this.areaDomain = areaDomain;
    }

    public void setGebrDoelGeb(String gebrDoelGeb) {
        this.gebrDoelGeb = gebrDoelGeb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setSaleDescription(String saleDescription) {
        this.saleDescription = saleDescription;
    }

}
