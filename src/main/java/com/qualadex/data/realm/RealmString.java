package com.qualadex.data.realm;

import io.realm.RealmObject;

/**
 * One string as a Realm object, so that a list of strings can be stored in a RealmList.
 */
public class RealmString extends RealmObject {

    private String string;

    public RealmString() {
    }

    public RealmString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
