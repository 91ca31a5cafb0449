package com.qualadex.data.common.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One detail row of a garage, e.g. {"key": "Hoogte", "value": "2,10 m"}.
 */
public class KeyValueEntity {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
