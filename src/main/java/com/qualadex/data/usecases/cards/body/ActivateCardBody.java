/*
 * Filled through setters and written by Gson; a field never set stays null, and Gson by default
 * leaves null fields out of the JSON.
 */
package com.qualadex.data.usecases.cards.body;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the card activation: {"card_number": "…", "password": "…"}.
 */
public class ActivateCardBody {

    @SerializedName("card_number")
    private String cardNumber;

    @SerializedName("password")
    private String password;

    public ActivateCardBody() {
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
