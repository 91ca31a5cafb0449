/*
 * A Realm-stored cost line holding start and end times, amounts with and without transaction
 * costs, the transaction costs themselves and VAT, plus a static copy that tolerates null. The
 * class has no Gson annotations of its own.
 */
package com.qualadex.data.usecases.park.entities.status.realm;

import io.realm.RealmObject;

public class RealmCostEntry extends RealmObject {

    /**
     * Times and money amounts are stored as strings as supplied. Only transactionCosts (a float)
     * and endTimeAdjusted (an int) are numeric, so any parsing or arithmetic on the string fields
     * is left to callers.
     */
    private String startTime;
    private String amount;
    private String amountIncTransactionCosts;
    private int endTimeAdjusted;
    private String endTime;
    private float transactionCosts;
    private String VAT;

    /**
     * Null in gives null out, which lets RealmParkStatusEntity.clone pass a missing cost straight
     * through. Otherwise all seven fields are copied into a new unmanaged instance created with
     * the constructor.
     */
    public static RealmCostEntry clone(RealmCostEntry costEntity) {
        if (costEntity == null) {
            return null;
        }
        RealmCostEntry clone = new RealmCostEntry();
        clone.setStartTime(costEntity.getStartTime());
        clone.setAmount(costEntity.getAmount());
        clone.setAmountIncTransactionCosts(costEntity.getAmountIncTransactionCosts());
        clone.setEndTimeAdjusted(costEntity.getEndTimeAdjusted());
        clone.setEndTime(costEntity.getEndTime());
        clone.setTransactionCosts(costEntity.getTransactionCosts());
        clone.setVAT(costEntity.getVAT());
        return clone;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getEndTimeAdjusted() {
        return endTimeAdjusted;
    }

    public String getStartTime() {
        return startTime;
    }

    public float getTransactionCosts() {
        return transactionCosts;
    }

    public String getVAT() {
        return VAT;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        this.amountIncTransactionCosts = amountIncTransactionCosts;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeAdjusted(int endTimeAdjusted) {
        this.endTimeAdjusted = endTimeAdjusted;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTransactionCosts(float transactionCosts) {
        this.transactionCosts = transactionCosts;
    }

    public void setVAT(String VAT) {
        this.VAT = VAT;
    }

}
