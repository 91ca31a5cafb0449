/*
 * Holds one account record that Gson reads from JSON with capitalised keys such as AccountID, and
 * that Realm can store. The static clone builds a copy field by field through the getters and
 * setters. Any field added here must also be copied there, or the copy will keep that field's
 * default value.
 */
package com.qualadex.data.usecases.cards.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Declares no primary key, so Realm does not use the account id to identify or replace a stored
 * record.
 */
public class AccountEntity extends RealmObject {
    /**
     * Gson only sets the keys it finds, so an absent key leaves an int field at 0 and a String
     * field at null.
     */
    @SerializedName("AccountID")
    @Expose
    private int accountId;
    @SerializedName("AccountName")
    @Expose
    private String accountName;
    @SerializedName("CardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("NameOnCard")
    @Expose
    private String nameOnCard;
    @SerializedName("NumberOfPrepayments")
    @Expose
    private int numberOfPrepayments;
    @SerializedName("SubscriptionStatus")
    @Expose
    private int subscriptionStatus;
    @SerializedName("ValueOfPrepayments")
    @Expose
    private int valueOfPrepayments;

    /**
     * Realm requires a public no-argument constructor on its model classes, so this constructor
     * must stay.
     */
    public AccountEntity() { }

    /**
     * Returns a new instance made with the constructor, which Realm does not manage, holding the
     * nine values read through the getters. If the source is managed, those getters read from its
     * stored row. Strings are shared by reference. A null argument throws NullPointerException at
     * the first getter call.
     */
    public static AccountEntity clone (AccountEntity accountEntity) {
        AccountEntity clone = new AccountEntity();
        clone.setAccountId(accountEntity.getAccountId());
        clone.setNameOnCard(accountEntity.getNameOnCard());
        clone.setEmail(accountEntity.getEmail());
        clone.setCardNumber(accountEntity.getCardNumber());
        clone.setLicenseNumber(accountEntity.getLicenseNumber());
        clone.setAccountName(accountEntity.getAccountName());
        clone.setNumberOfPrepayments(accountEntity.getNumberOfPrepayments());
        clone.setValueOfPrepayments(accountEntity.getValueOfPrepayments());
        clone.setSubscriptionStatus(accountEntity.getSubscriptionStatus());

        return clone;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public int getNumberOfPrepayments() {
        return numberOfPrepayments;
    }

    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public int getValueOfPrepayments() {
        return valueOfPrepayments;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setNumberOfPrepayments(int numberOfPrepayments) {
        this.numberOfPrepayments = numberOfPrepayments;
    }

    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setValueOfPrepayments(int valueOfPrepayments) {
        this.valueOfPrepayments = valueOfPrepayments;
    }
}
