/*
 * Mutable holder with no logic: each getter returns exactly what its setter stored. Unset text
 * fields and the reminder list stay null, while transactionCosts stays 0. Apart from that one
 * float, amounts and times are kept as text and are neither parsed nor checked here, so callers
 * must do any conversion or comparison themselves.
 */
package parking;

import java.util.List;

/**
 * The answer to a park start, copied field by field from the park response.
 */
public class ParkModel {

    private String areaId;
    /**
     * Both forced end times are held as unparsed text; nothing here keeps them consistent with
     * each other.
     */
    private String forcedEndtimeN;
    private String forcedEndtime;
    private String serverTime;
    private String rightId;
    private String startTime;
    private String areaManagerId;
    /**
     * A total kept as text, unlike transactionCosts.
     */
    private String amountIncTransactionCosts;
    /**
     * The only numeric field, so an answer without it reads as 0 rather than null.
     */
    private float transactionCosts;
    private String vehicleId;
    private String costs;
    /**
     * Stored as given, not copied, so later changes to the passed list show up here.
     */
    private List<ParkNotificationModel> notifications;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getForcedEndtimeN() {
        return forcedEndtimeN;
    }

    public void setForcedEndtimeN(String forcedEndtimeN) {
        this.forcedEndtimeN = forcedEndtimeN;
    }

    public String getForcedEndtime() {
        return forcedEndtime;
    }

    public void setForcedEndtime(String forcedEndtime) {
        this.forcedEndtime = forcedEndtime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAreaManagerId() {
        return areaManagerId;
    }

    public void setAreaManagerId(String areaManagerId) {
        this.areaManagerId = areaManagerId;
    }

    public String getAmountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        this.amountIncTransactionCosts = amountIncTransactionCosts;
    }

    public float getTransactionCosts() {
        return transactionCosts;
    }

    public void setTransactionCosts(float transactionCosts) {
        this.transactionCosts = transactionCosts;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getCosts() {
        return costs;
    }

    public void setCosts(String costs) {
        this.costs = costs;
    }

    /**
     * May return null when the answer carried no reminders; unlike the getters in EntryTime or
     * OpeningTimes, there is no empty-list fallback.
     */
    public List<ParkNotificationModel> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<ParkNotificationModel> notifications) {
        this.notifications = notifications;
    }
}
