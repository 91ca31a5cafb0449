/*
 * One price segment of a RealmFareEntity, bounded by a start and an end duration. Durations,
 * amounts, step size and colour are stored as strings that callers must parse. hourAmount alone is
 * a double and can be read as a number without conversion.
 */
package com.qualadex.data.usecases.parkingArea.entities.realmEntities;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class RealmPartEntity extends RealmObject {

    private String startDuration;
    private String endDuration;
    private String amount;
    /**
     * Defaults to 0.0 when never set, whereas the string fields default to null. By this value
     * alone, callers cannot tell an unset rate from a zero one.
     */
    private double hourAmount;
    private String totalAmount;
    private String stepSize;
    private String priceColor;

    public String getAmount() {
        return amount;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public double getHourAmount() {
        return hourAmount;
    }

    public String getPriceColor() {
        return priceColor;
    }

    public String getStartDuration() {
        return startDuration;
    }

    public String getStepSize() {
        return stepSize;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEndDuration(String endDuration) {
        this.endDuration = endDuration;
    }

    public void setHourAmount(double hourAmount) {
        this.hourAmount = hourAmount;
    }

    public void setPriceColor(String priceColor) {
        this.priceColor = priceColor;
    }

    public void setStartDuration(String startDuration) {
        this.startDuration = startDuration;
    }

    public void setStepSize(String stepSize) {
        this.stepSize = stepSize;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
