/*
 * Describes one card as a Realm model that Gson fills from snake_case JSON. It nests a vehicle,
 * notification preferences, device records and reminder interval options. The card number is the
 * primary key, so it identifies the stored row. The vehicles list, the cookie and the parked count
 * have neither SerializedName nor Expose. A Gson built to require Expose leaves these three fields
 * out.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.qualadex.data.usecases.cardSettings.entities.ReminderIntervalEntity;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CardEntity extends RealmObject {
    @SerializedName("account_name")
    @Expose
    private String accountName;
    /**
     * This is Realm's primary key. copyToRealmOrUpdate replaces the row that has the same number,
     * and a plain insert of a duplicate number fails. Realm does not allow changing it on a
     * managed object.
     */
    @SerializedName("card_number")
    @Expose
    @PrimaryKey
    private String cardNumber;
    /**
     * A single vehicle decoded from the vehicle key, kept apart from the vehicles list further
     * down.
     */
    @SerializedName("vehicle")
    @Expose
    private UserVehicleEntity cardVehicle;
    @SerializedName("notification_preferences")
    @Expose
    private ClientNotificationPreferencesEntity clientNotificationPreferencesEntity;
    @SerializedName("devices")
    @Expose
    private RealmList<ClientDeviceEntity> devices;
    @SerializedName("email_address")
    @Expose
    private String emailAddress;
    @SerializedName("guest_parking_enabled")
    @Expose
    private int guestParkingEnabled;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A plain int from reminder_interval. The options list below is a separate field, and nothing
     * here checks that this value appears in it.
     */
    @SerializedName("reminder_interval")
    @Expose
    private int reminderInterval;
    @SerializedName("reminder_interval_options")
    @Expose
    private RealmList<ReminderIntervalEntity> reminderIntervalEntitys;
    /**
     * These three fields have no JSON mapping, so with an Expose-only Gson they are never read
     * from or written to JSON. They change only through their setters.
     */
    private RealmList<UserVehicleEntity> vehicles;
    private String cookie;
    private int timesParked;

    /**
     * The explicit nulls keep both lists null until Gson finds their keys or a setter runs.
     * Callers must check getDevices and getReminderIntervalEntitys for null before iterating.
     */
    public CardEntity() {
        devices = null;
        reminderIntervalEntitys = null;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public UserVehicleEntity getCardVehicle() {
        return cardVehicle;
    }

    public ClientNotificationPreferencesEntity getClientNotificationPreferencesEntity() {
        return clientNotificationPreferencesEntity;
    }

    public String getCookie() {
        return cookie;
    }

    public RealmList<ClientDeviceEntity> getDevices() {
        return devices;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public int getGuestParkingEnabled() {
        return guestParkingEnabled;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getReminderInterval() {
        return reminderInterval;
    }

    public RealmList<ReminderIntervalEntity> getReminderIntervalEntitys() {
        return reminderIntervalEntitys;
    }

    public int getTimesParked() {
        return timesParked;
    }

    public RealmList<UserVehicleEntity> getVehicles() {
        return vehicles;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardVehicle(UserVehicleEntity cardVehicle) {
        this.cardVehicle = cardVehicle;
    }

    public void setClientNotificationPreferencesEntity(ClientNotificationPreferencesEntity clientNotificationPreferencesEntity) {
        this.clientNotificationPreferencesEntity = clientNotificationPreferencesEntity;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setDevices(RealmList<ClientDeviceEntity> devices) {
        this.devices = devices;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGuestParkingEnabled(int guestParkingEnabled) {
        this.guestParkingEnabled = guestParkingEnabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReminderInterval(int reminderInterval) {
        this.reminderInterval = reminderInterval;
    }

    public void setReminderIntervalEntitys(RealmList<ReminderIntervalEntity> reminderIntervalEntitys) {
        this.reminderIntervalEntitys = reminderIntervalEntitys;
    }

    public void setTimesParked(int timesParked) {
        this.timesParked = timesParked;
    }

    public void setVehicles(RealmList<UserVehicleEntity> vehicles) {
        this.vehicles = vehicles;
    }
}
