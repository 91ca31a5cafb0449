/*
 * Gson mapping of one part of a fare. Every value except price_one_hour_parking is kept as the
 * string sent, with no parsing here. price_one_hour_parking is read into a double and stays 0.0
 * when the key is missing.
 */
package com.qualadex.data.usecases.parkingArea.entities;

import com.google.gson.annotations.SerializedName;

public class PartEntity {

    @SerializedName("amount")
    private String amount;

    @SerializedName("end_duration")
    private String endDuration;

    /**
     * The Java name hourPrice differs from the JSON key. It is the only numeric field here, so the
     * JSON must carry a number for it or parsing fails.
     */
    @SerializedName("price_one_hour_parking")
    private double hourPrice;

    @SerializedName("price_color")
    private String priceColor;

    @SerializedName("start_duration")
    private String startDuration;

    @SerializedName("step_size")
    private String stepSize;

    /**
     * total_amount and amount are strings, so any arithmetic on them needs a parse first.
     */
    @SerializedName("total_amount")
    private String totalAmount;

    public String getAmount() {
        return amount;
    }

    public String getEndDuration() {
        return endDuration;
    }

    public double getHourPrice() {
        return hourPrice;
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

    public void setHourPrice(double hourPrice) {
        this.hourPrice = hourPrice;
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
