/*
 * Stores the remote API settings as a single Realm row, filled from JSON through the snake_case
 * keys. The base and CMS URLs get a trailing slash when read. The constructor fixes the primary
 * key at 1, and clone copies the URL fields through the getters into a new instance that has that
 * same key.
 */
package com.qualadex.data.usecases.apiSettings.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ApiSettingsEntity extends RealmObject {

    @PrimaryKey
    private int realm_id;
    @SerializedName("base_url")
    private String base_url;
    @SerializedName("wms_url")
    private String wms_url;
    @SerializedName("cms_url")
    private String cms_url;
    @SerializedName("infolink")
    private String infolink;

    @SerializedName("privacy_statement_url")
    private String privacy_statement_url;

    /**
     * Realm needs a public no-argument constructor, and setting the key here means every instance
     * built this way uses primary key 1.
     */
    public ApiSettingsEntity(){
        realm_id = 1;
    }

    /**
     * Appends character only when the value is longer than one character and does not already end
     * with it, so "api" becomes "api/", while "api/", "a", empty and null come back unchanged.
     */
    private String addCharacterIfNecessary(String value, String character){
        if(value != null){
            if(value.length() > 1){
                if(!value.substring(value.length()-1).equals(character)){
                    value += character;
                }
            }
        }
        return value;
    }

    /**
     * The argument must be non-null. Because the base and CMS URLs are read through their getters,
     * the clone stores them with the trailing slash already added.
     */
    public static ApiSettingsEntity clone(ApiSettingsEntity entity){
        ApiSettingsEntity clone = new ApiSettingsEntity();
        clone.setBaseUrl(entity.getBaseUrl());
        clone.setInfolink(entity.getInfolink());
        clone.setWmsUrl(entity.getWmsUrl());
        clone.setCmsUrl(entity.getCmsUrl());
        clone.setPrivacyStatementUrl(entity.getPrivacyStatementUrl());

        return clone;
    }

    public String getBaseUrl() {
        return addCharacterIfNecessary(base_url, "/");
    }

    public String getCmsUrl() {
        return addCharacterIfNecessary(cms_url, "/");
    }

    public String getInfolink() {
        return infolink;
    }

    public String getPrivacyStatementUrl() {
        return privacy_statement_url;
    }

    public int getRealm_id() {
        return realm_id;
    }

    public String getWmsUrl() {
        return wms_url;
    }

    public void setBaseUrl(String base_url) {
        this.base_url = base_url;
    }

    public void setCmsUrl(String cms_url) {
        this.cms_url = cms_url;
    }

    public void setInfolink(String infolink) {
        this.infolink = infolink;
    }

    public void setPrivacyStatementUrl(String privacy_statement_url) {
        this.privacy_statement_url = privacy_statement_url;
    }

    public void setRealm_id(int realm_id) {
        this.realm_id = realm_id;
    }

    public void setWmsUrl(String wms_url) {
        this.wms_url = wms_url;
    }
}
