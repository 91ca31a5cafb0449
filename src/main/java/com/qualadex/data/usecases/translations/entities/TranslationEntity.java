/*
 * Holds one translation as a key and its text, stored as a Realm object and mapped by Gson from
 * JSON fields named key and text.
 */
package com.qualadex.data.usecases.translations.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TranslationEntity extends RealmObject {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("text")
    @Expose
    private String text;

    /**
     * Realm needs this no-argument constructor.
     */
    public TranslationEntity() {
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setText(String text) {
        this.text = text;
    }
}
