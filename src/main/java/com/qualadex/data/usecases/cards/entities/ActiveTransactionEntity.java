/*
 * Carries the amount, server time and source of a transaction, which Gson parses from lower-case
 * JSON keys. It is a plain object, not a Realm model. Every value is kept as an unparsed string,
 * so callers must convert the amount and time themselves.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveTransactionEntity {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("source")
    @Expose
    private String source;

    public String getAmount() {
        return amount;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSource() {
        return source;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
