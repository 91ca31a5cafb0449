/*
 * Gson model with getters only, so id stays 0 and text stays null when the reply omits them.
 */
package com.qualadex.data.usecases.apiSettings.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The privacy-consent text, e.g. {"id": 3, "text": "<p>…</p>"}.
 */
public class ConsentTextEntity {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("text")
    private String text;

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
