/*
 * Receives the server's reply to a stop-park request through Gson: the VAT, the amount, the amount
 * including transaction costs and the stop time, all kept as strings without parsing.
 */
package com.qualadex.data.usecases.park.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StopParkResponseEntity {

    /**
     * Bound to the uppercase key VAT. Gson matches keys by exact case, so a lowercase "vat" key
     * would not fill this field.
     */
    @SerializedName("VAT")
    @Expose
    private String vat;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("amount_inc_transaction_costs")
    @Expose
    private String amountIncTransactionCosts;
    /**
     * The field name differs from its key: endTime is filled from requested_stop, which the
     * setter's comment also names.
     */
    @SerializedName("requested_stop")
    @Expose
    private String endTime;

    /**
     *
     * @return
     *     The vat
     */
    public String getVat() {
        return vat;
    }

    /**
     *
     * @param vat
     *     The VAT
     */
    public void setVat(String vat) {
        this.vat = vat;
    }

    /**
     *
     * @return
     *     The amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     *
     * @param amount
     *     The amount
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     *
     * @return
     *     The amountIncTransactionCosts
     */
    public String getAmountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    /**
     *
     * @param amountIncTransactionCosts
     *     The amount_inc_transaction_costs
     */
    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        this.amountIncTransactionCosts = amountIncTransactionCosts;
    }

    /**
     *
     * @return
     *     The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     *
     * @param endTime
     *     The requested_stop
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
