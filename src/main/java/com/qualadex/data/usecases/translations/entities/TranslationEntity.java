package com.qualadex.data.usecases.translations.entities;

import g7.a_2;
import g7.c_2;

import io.realm.RealmObject;

/**
 * Stored by Realm, which needs the public no-argument constructor; key and text stay null until
 * set.
 */
public class TranslationEntity extends RealmObject {

    @c_2("key")
    @a_2
    private String key;

    @c_2("text")
    @a_2
    private String text;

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
