/*
 * Receives the server's reply to a park request through Gson, and SerializedName binds each field
 * to its JSON key. Most values, including amounts and times, stay as the strings the server sent.
 * Only transactionCosts is parsed as a number, and balanceGive keeps whatever JSON shape arrives.
 * The accessors read and write the fields directly, with no checks or conversion. Expose marks
 * every field, which matters only when the Gson instance is set to skip unmarked fields.
 */
package com.qualadex.data.usecases.park.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ParkResponseEntity {

    /**
     * Amounts stay as strings and are never parsed here, so any formatting or arithmetic is left
     * to callers.
     */
    @SerializedName("amount_inc_transaction_costs")
    @Expose
    private String amountIncTransactionCosts;
    @SerializedName("area_id")
    @Expose
    private String areaId;
    @SerializedName("area_manager_id")
    @Expose
    private String areaManagerId;
    /**
     * Typed Object so Gson accepts any JSON value here: objects become maps, arrays become lists,
     * numbers become Double and strings stay strings. Callers must check the type before use.
     */
    @SerializedName("balance_give")
    @Expose
    private Object balanceGive;
    @SerializedName("costs")
    @Expose
    private String costs;
    @SerializedName("forced_endtime")
    @Expose
    private String forcedEndtime;
    /**
     * Bound to its own key, forced_endtimeN; nothing here derives it from forcedEndtime.
     */
    @SerializedName("forced_endtimeN")
    @Expose
    private String forcedEndtimeN;
    /**
     * Starts as an empty list, which stays in place when the key is missing from the JSON. An
     * explicit JSON null replaces it with null, so callers should still check for null.
     */
    @SerializedName("notifications")
    @Expose
    private List<ParkNotificationEntity> notifications = new ArrayList<ParkNotificationEntity>();
    @SerializedName("right_id")
    @Expose
    private String rightId;
    @SerializedName("server_time")
    @Expose
    private String serverTime;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * A primitive float, so both a missing key and a JSON null leave it at 0.0, because Gson does
     * not assign null to primitive fields.
     */
    @SerializedName("transaction_costs")
    @Expose
    private float transactionCosts;
    @SerializedName("usage_id")
    @Expose
    private String usageId;
    @SerializedName("vehicle_id")
    @Expose
    private String vehicleId;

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
     *     The areaId
     */
    public String getAreaId() {
        return areaId;
    }

    /**
     *
     * @param areaId
     *     The area_id
     */
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     *
     * @return
     *     The areaManagerId
     */
    public String getAreaManagerId() {
        return areaManagerId;
    }

    /**
     *
     * @param areaManagerId
     *     The area_manager_id
     */
    public void setAreaManagerId(String areaManagerId) {
        this.areaManagerId = areaManagerId;
    }

    /**
     *
     * @return
     *     The balanceGive
     */
    public Object getBalanceGive() {
        return balanceGive;
    }

    /**
     *
     * @param balanceGive
     *     The balance_give
     */
    public void setBalanceGive(Object balanceGive) {
        this.balanceGive = balanceGive;
    }

    /**
     *
     * @return
     *     The costs
     */
    public String getCosts() {
        return costs;
    }

    /**
     *
     * @param costs
     *     The costs
     */
    public void setCosts(String costs) {
        this.costs = costs;
    }

    /**
     *
     * @return
     *     The forcedEndtime
     */
    public String getForcedEndtime() {
        return forcedEndtime;
    }

    /**
     *
     * @param forcedEndtime
     *     The forced_endtime
     */
    public void setForcedEndtime(String forcedEndtime) {
        this.forcedEndtime = forcedEndtime;
    }

    /**
     *
     * @return
     *     The forcedEndtimeN
     */
    public String getForcedEndtimeN() {
        return forcedEndtimeN;
    }

    /**
     *
     * @param forcedEndtimeN
     *     The forced_endtimeN
     */
    public void setForcedEndtimeN(String forcedEndtimeN) {
        this.forcedEndtimeN = forcedEndtimeN;
    }

    /**
     *
     * @return
     *     The notifications
     */
    public List<ParkNotificationEntity> getNotifications() {
        // Returns the stored list itself, so adding to it changes this response.
        return notifications;
    }

    /**
     *
     * @param notifications
     *     The notifications
     */
    public void setNotifications(List<ParkNotificationEntity> notifications) {
        // Accepts null, which replaces the default empty list.
        this.notifications = notifications;
    }

    /**
     *
     * @return
     *     The rightId
     */
    public String getRightId() {
        return rightId;
    }

    /**
     *
     * @param rightId
     *     The right_id
     */
    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    /**
     *
     * @return
     *     The serverTime
     */
    public String getServerTime() {
        return serverTime;
    }

    /**
     *
     * @param serverTime
     *     The server_time
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     *
     * @return
     *     The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     *
     * @param startTime
     *     The start_time
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     *
     * @return
     *     The transactionCosts
     */
    public float getTransactionCosts() {
        return transactionCosts;
    }

    /**
     *
     * @param transactionCosts
     *     The transaction_costs
     */
    public void setTransactionCosts(float transactionCosts) {
        this.transactionCosts = transactionCosts;
    }

    /**
     *
     * @return
     *     The usageId
     */
    public String getUsageId() {
        return usageId;
    }

    /**
     *
     * @param usageId
     *     The usage_id
     */
    public void setUsageId(String usageId) {
        this.usageId = usageId;
    }

    /**
     *
     * @return
     *     The vehicleId
     */
    public String getVehicleId() {
        return vehicleId;
    }

    /**
     *
     * @param vehicleId
     *     The vehicle_id
     */
    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

}
