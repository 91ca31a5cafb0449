/*
 * Holds one cost breakdown as a Realm-persistable object that Gson fills from the JSON keys named
 * by each SerializedName. Every value except end_time_adjusted is kept as text. Only
 * getTransactionCosts converts its value, turning the string into a float. The public getters and
 * setters pass through the realmGet$/realmSet$ methods, so a Realm proxy subclass that overrides
 * them sees every access, while on a plain instance they touch the field directly. Gson sets
 * fields by reflection and so bypasses all of these methods.
 */
package com.qualadex.data.usecases.park.entities.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_qualadex_data_usecases_park_entities_status_CostEntityRealmProxyInterface;
import io.realm.RealmObject;

public class CostEntity extends RealmObject implements com_qualadex_data_usecases_park_entities_status_CostEntityRealmProxyInterface {

    /**
     * Expose matters only when Gson is built with excludeFieldsWithoutExposeAnnotation; then every
     * field here is both read and written, since Expose defaults to true in both directions.
     */
    @Expose
    @SerializedName("VAT")
    private String VAT;
    
    @Expose
    @SerializedName("amount")
    private String amount;
    
    @Expose
    @SerializedName("amount_inc_transaction_costs")
    private String amountIncTransactionCosts;
    
    @Expose
    @SerializedName("end_time")
    private String endTime;

    /**
     * Unlike its neighbours this is an int: a missing end_time_adjusted key leaves it at 0, and
     * Gson accepts a number or a quoted whole number such as "15", but rejects a fraction like
     * 1.5.
     */
    @Expose
    @SerializedName("end_time_adjusted")
    private int endTimeAdjusted;
    
    @Expose
    @SerializedName("start_time")
    private String startTime;
    
    @Expose
    @SerializedName("transaction_costs")
    private String transactionCosts;

    public CostEntity() {
        // Realm proxy subclasses set up their internal state here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAmount() {
        return realmGet$amount();
    }

    public String getAmountIncTransactionCosts() {
        return realmGet$amountIncTransactionCosts();
    }
    
    public String getEndTime() {
        return realmGet$endTime();
    }

    public int getEndTimeAdjusted() {
        return realmGet$endTimeAdjusted();
    }

    public String getStartTime() {
        return realmGet$startTime();
    }

    /**
     * Returns 0 when the stored string is null; otherwise Float.parseFloat does the work, so
     * "0.35" gives 0.35f, surrounding whitespace is trimmed, and text such as "" or "n/a" throws
     * NumberFormatException to the caller.
     */
    public float getTransactionCosts() {
        if(realmGet$transactionCosts() == null ) return 0;
        return Float.parseFloat(realmGet$transactionCosts());
    }

    public String getVAT() {
        return realmGet$VAT();
    }

    public void setAmount(String amount) {
        realmSet$amount ( amount ) ;
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        realmSet$amountIncTransactionCosts(amountIncTransactionCosts);
    }

    public void setEndTime(String endTime) {
        realmSet$endTime ( endTime ) ;
    }

    public void setEndTimeAdjusted(int endTimeAdjusted) {
        realmSet$endTimeAdjusted(endTimeAdjusted);
    }

    public void setStartTime(String startTime) {
        realmSet$startTime ( startTime ) ;
    }

    /**
     * Takes the raw string; nothing checks it until getTransactionCosts parses it.
     */
    public void setTransactionCosts(String transactionCosts) {
        realmSet$transactionCosts(transactionCosts);
    }

    public void setVAT(String VAT) {
        realmSet$VAT(VAT);
    }

    @Override
    public String realmGet$VAT() {
        return VAT;
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public String realmGet$amountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public int realmGet$endTimeAdjusted() {
        return endTimeAdjusted;
    }

    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$transactionCosts() {
        return transactionCosts;
    }

    @Override
    public void realmSet$VAT(String value) {
        this.VAT=value;
    }

    @Override
    public void realmSet$amount(String value) {
        this.amount=value;
    }

    @Override
    public void realmSet$amountIncTransactionCosts(String value) {
        this.amountIncTransactionCosts=value;
    }

    @Override
    public void realmSet$endTime(String value) {
        this.endTime=value;
    }

    @Override
    public void realmSet$endTimeAdjusted(int value) {
        this.endTimeAdjusted=value;
    }

    @Override
    public void realmSet$startTime(String value) {
        this.startTime=value;
    }

    @Override
    public void realmSet$transactionCosts(String value) {
        this.transactionCosts=value;
    }
}
