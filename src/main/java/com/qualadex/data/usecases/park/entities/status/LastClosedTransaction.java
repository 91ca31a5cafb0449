/*
 * Mirrors a last-closed-transaction JSON object as a Realm-persistable record. Gson fills the
 * twenty-one exposed fields from their SerializedName keys by reflection, keeping seventeen values
 * as strings and four as int. No getter converts or validates anything. Each public accessor
 * forwards to the matching realmGet$ or realmSet$ method, so when Realm manages the object its
 * proxy subclass supplies the values, and on an unmanaged instance the fields themselves are read
 * and written.
 */
package com.qualadex.data.usecases.park.entities.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_qualadex_data_usecases_park_entities_status_LastClosedTransactionRealmProxyInterface;
import io.realm.RealmObject;

public class LastClosedTransaction extends RealmObject implements com_qualadex_data_usecases_park_entities_status_LastClosedTransactionRealmProxyInterface {

    /**
     * String fields take whatever Gson reads: a JSON number arrives as its literal text, so 1234
     * becomes "1234", and a missing key leaves null.
     */
    @Expose
    @SerializedName("account_id")
    private String accountId;
    
    @Expose
    @SerializedName("amount_inc_transaction_costs")
    private String amountIncTransactionCosts;
    
    @Expose
    @SerializedName("amount_ps_right_calculated")
    private String amountPsRightCalculated;
    
    @Expose
    @SerializedName("area_id")
    private String areaId;
    
    /**
     * One of the four int fields. Gson reads a JSON number or a quoted whole number into it,
     * rejects a fraction such as 2.5 with a JsonSyntaxException, and leaves 0 when the key is
     * absent.
     */
    @Expose
    @SerializedName("area_manager_id")
    private int areaManagerId;
    
    /**
     * Kept as a raw int; no method here maps it to true or false, so callers decide what a nonzero
     * value means.
     */
    @Expose
    @SerializedName("communicated_to_fiqas")
    private int communicatedToFiqas;
    
    @Expose
    @SerializedName("current_balance")
    private String currentBalance;
    
    /**
     * This and the transaction start and end values stay as strings; nothing here parses or
     * compares them, so ordering and time handling fall to the caller.
     */
    @Expose
    @SerializedName("forced_endtime")
    private String forcedEndtime;
    
    /**
     * Without a PrimaryKey annotation Realm does not enforce uniqueness here, so two stored
     * records may share an id; an absent id key also leaves 0, which cannot be told apart from a
     * real 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    
    @Expose
    @SerializedName("periodical_checkup")
    private int periodicalCheckup;
    
    @Expose
    @SerializedName("reason_stopped")
    private String reasonStopped;
    
    @Expose
    @SerializedName("reminder_sent")
    private String reminderSent;
    
    @Expose
    @SerializedName("sellingpoint_id")
    private String sellingpointId;
    
    @Expose
    @SerializedName("transaction_costs")
    private String transactionCosts;
    
    @Expose
    @SerializedName("transaction_end")
    private String transactionEnd;
    
    @Expose
    @SerializedName("transaction_start")
    private String transactionStart;
    
    @Expose
    @SerializedName("usage_id")
    private String usageId;
    
    @Expose
    @SerializedName("vat_ps_right_calculated")
    private String vatPsRightCalculated;
    
    /**
     * ParkStatusEntity also has a vehicleId, but there it is not annotated; here it is exposed and
     * filled from vehicle_id.
     */
    @Expose
    @SerializedName("vehicle_id")
    private String vehicleId;

    /**
     * Latitude and longitude are separate strings with no range or format check; a caller that
     * needs numbers must parse each one and handle null.
     */
    @Expose
    @SerializedName("vehicle_latitude")
    private String vehicleLatitude;

    @Expose
    @SerializedName("vehicle_longitude")
    private String vehicleLongitude;


    /**
     * Only a proxy subclass reaches realm$injectObjectContext. A plain new instance or one built
     * by Gson skips it, and every field keeps its Java default of null or 0 until set.
     */
    public LastClosedTransaction() {
        // Realm proxy subclasses set up their internal state here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAccountId() {
        return realmGet$accountId();
    }

    public String getAmountIncTransactionCosts() {
        return realmGet$amountIncTransactionCosts();
    }

    public String getAmountPsRightCalculated() {
        return realmGet$amountPsRightCalculated();
    }

    public String getAreaId() {
        return realmGet$areaId();
    }

    public int getAreaManagerId() {
        return realmGet$areaManagerId();
    }

    public int getCommunicatedToFiqas() {
        return realmGet$communicatedToFiqas();
    }

    public String getCurrentBalance() {
        return realmGet$currentBalance();
    }

    public String getForcedEndtime() {
        return realmGet$forcedEndtime();
    }

    public int getId() {
        return realmGet$id();
    }

    public int getPeriodicalCheckup() {
        return realmGet$periodicalCheckup();
    }

    public String getReasonStopped() {
        return realmGet$reasonStopped();
    }

    public String getReminderSent() {
        return realmGet$reminderSent();
    }

    public String getSellingpointId() {
        return realmGet$sellingpointId();
    }

    /**
     * Returns the stored text unchanged, null included, unlike CostEntity.getTransactionCosts,
     * which parses to a float and maps null to 0.
     */
    public String getTransactionCosts() {
        return realmGet$transactionCosts();
    }

    public String getTransactionEnd() {
        return realmGet$transactionEnd();
    }

    public String getTransactionStart() {
        return realmGet$transactionStart();
    }

    public String getUsageId() {
        return realmGet$usageId();
    }

    public String getVatPsRightCalculated() {
        return realmGet$vatPsRightCalculated();
    }

    public String getVehicleId() {
        return realmGet$vehicleId();
    }

    public String getVehicleLatitude() {
        return realmGet$vehicleLatitude();
    }

    public String getVehicleLongitude() {
        return realmGet$vehicleLongitude();
    }

    /**
     * The setters store their argument as given, null included, with no format check; on a managed
     * object Realm requires an open write transaction for any such change.
     */
    public void setAccountId(String accountId) {
        realmSet$accountId(accountId);
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        realmSet$amountIncTransactionCosts(amountIncTransactionCosts);
    }

    public void setAmountPsRightCalculated(String amountPsRightCalculated) {
        realmSet$amountPsRightCalculated(amountPsRightCalculated);
    }

    public void setAreaId(String areaId) {
        realmSet$areaId(areaId);
    }

    public void setAreaManagerId(int areaManagerId) {
        realmSet$areaManagerId(areaManagerId);
    }

    public void setCommunicatedToFiqas(int communicatedToFiqas) {
        realmSet$communicatedToFiqas(communicatedToFiqas);
    }

    public void setCurrentBalance(String currentBalance) {
        realmSet$currentBalance(currentBalance);
    }

    public void setForcedEndtime(String forcedEndtime) {
        realmSet$forcedEndtime(forcedEndtime);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setPeriodicalCheckup(int periodicalCheckup) {
        realmSet$periodicalCheckup(periodicalCheckup);
    }

    public void setReasonStopped(String reasonStopped) {
        realmSet$reasonStopped(reasonStopped);
    }

    public void setReminderSent(String reminderSent) {
        realmSet$reminderSent(reminderSent);
    }

    public void setSellingpointId(String sellingpointId) {
        realmSet$sellingpointId(sellingpointId);
    }

    public void setTransactionCosts(String transactionCosts) {
        realmSet$transactionCosts(transactionCosts);
    }

    public void setTransactionEnd(String transactionEnd) {
        realmSet$transactionEnd(transactionEnd);
    }

    public void setTransactionStart(String transactionStart) {
        realmSet$transactionStart(transactionStart);
    }

    public void setUsageId(String usageId) {
        realmSet$usageId(usageId);
    }

    public void setVatPsRightCalculated(String vatPsRightCalculated) {
        realmSet$vatPsRightCalculated(vatPsRightCalculated);
    }

    public void setVehicleId(String vehicleId) {
        realmSet$vehicleId(vehicleId);
    }

    public void setVehicleLatitude(String vehicleLatitude) {
        realmSet$vehicleLatitude(vehicleLatitude);
    }

    public void setVehicleLongitude(String vehicleLongitude) {
        realmSet$vehicleLongitude(vehicleLongitude);
    }

    /**
     * On this class the realmGet$ methods just return the field; they override the Realm proxy
     * interface so the public getters go through them and a managed proxy can supply stored values
     * instead.
     */
    @Override
    public String realmGet$accountId() {
        return accountId;
    }

    @Override
    public String realmGet$amountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    @Override
    public String realmGet$amountPsRightCalculated() {
        return amountPsRightCalculated;
    }

    @Override
    public String realmGet$areaId() {
        return areaId;
    }

    @Override
    public int realmGet$areaManagerId() {
        return areaManagerId;
    }

    @Override
    public int realmGet$communicatedToFiqas() {
        return communicatedToFiqas;
    }

    @Override
    public String realmGet$currentBalance() {
        return currentBalance;
    }

    @Override
    public String realmGet$forcedEndtime() {
        return forcedEndtime;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$periodicalCheckup() {
        return periodicalCheckup;
    }

    @Override
    public String realmGet$reasonStopped() {
        return reasonStopped;
    }

    @Override
    public String realmGet$reminderSent() {
        return reminderSent;
    }

    @Override
    public String realmGet$sellingpointId() {
        return sellingpointId;
    }

    @Override
    public String realmGet$transactionCosts() {
        return transactionCosts;
    }

    @Override
    public String realmGet$transactionEnd() {
        return transactionEnd;
    }

    @Override
    public String realmGet$transactionStart() {
        return transactionStart;
    }

    @Override
    public String realmGet$usageId() {
        return usageId;
    }

    @Override
    public String realmGet$vatPsRightCalculated() {
        return vatPsRightCalculated;
    }

    @Override
    public String realmGet$vehicleId() {
        return vehicleId;
    }

    @Override
    public String realmGet$vehicleLatitude() {
        return vehicleLatitude;
    }

    @Override
    public String realmGet$vehicleLongitude() {
        return vehicleLongitude;
    }

    /**
     * Plain field assignments on an unmanaged instance; nothing reaches a Realm until the object
     * is copied in, for example with copyToRealm, and later changes to this instance are not
     * carried over.
     */
    @Override
    public void realmSet$accountId(String value) {
        this.accountId=value;
    }

    @Override
    public void realmSet$amountIncTransactionCosts(String value) {
        this.amountIncTransactionCosts=value;
    }

    @Override
    public void realmSet$amountPsRightCalculated(String value) {
        this.amountPsRightCalculated=value;
    }

    @Override
    public void realmSet$areaId(String value) {
        this.areaId=value;
    }

    @Override
    public void realmSet$areaManagerId(int value) {
        this.areaManagerId=value;
    }

    @Override
    public void realmSet$communicatedToFiqas(int value) {
        this.communicatedToFiqas=value;
    }

    @Override
    public void realmSet$currentBalance(String value) {
        this.currentBalance=value;
    }

    @Override
    public void realmSet$forcedEndtime(String value) {
        this.forcedEndtime=value;
    }

    @Override
    public void realmSet$id(int value) {
        this.id=value;
    }

    @Override
    public void realmSet$periodicalCheckup(int value) {
        this.periodicalCheckup=value;
    }

    @Override
    public void realmSet$reasonStopped(String value) {
        this.reasonStopped=value;
    }

    @Override
    public void realmSet$reminderSent(String value) {
        this.reminderSent=value;
    }

    @Override
    public void realmSet$sellingpointId(String value) {
        this.sellingpointId=value;
    }

    @Override
    public void realmSet$transactionCosts(String value) {
        this.transactionCosts=value;
    }

    @Override
    public void realmSet$transactionEnd(String value) {
        this.transactionEnd=value;
    }

    @Override
    public void realmSet$transactionStart(String value) {
        this.transactionStart=value;
    }

    @Override
    public void realmSet$usageId(String value) {
        this.usageId=value;
    }

    @Override
    public void realmSet$vatPsRightCalculated(String value) {
        this.vatPsRightCalculated=value;
    }

    @Override
    public void realmSet$vehicleId(String value) {
        this.vehicleId=value;
    }

    @Override
    public void realmSet$vehicleLatitude(String value) {
        this.vehicleLatitude=value;
    }

    @Override
    public void realmSet$vehicleLongitude(String value) {
        this.vehicleLongitude=value;
    }
}
