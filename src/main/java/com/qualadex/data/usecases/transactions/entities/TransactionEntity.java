/*
 * Holds one transaction both as a record Gson fills from JSON and as an object Realm persists.
 * Each field is filled from the JSON key named in its @SerializedName, and the same field is a
 * column Realm stores. The public getters and setters never touch the fields directly. They go
 * through the realmGet$/realmSet$ accessors of the proxy interface, so a Realm-managed proxy
 * subclass can override those accessors to reach the database, while an unmanaged instance just
 * uses the plain fields. TransactionsDataMapper reads the getters to build the domain Transaction.
 */
package com.qualadex.data.usecases.transactions.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_qualadex_data_usecases_transactions_entities_TransactionEntityRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Implementing the proxy interface is what provides the realmGet$/realmSet$ pairs below, and the
 * getters depend on them, so any new field needs a matching accessor pair here as well.
 */
public class TransactionEntity extends RealmObject implements com_qualadex_data_usecases_transactions_entities_TransactionEntityRealmProxyInterface {

	/**
	 * Amounts, times and coordinates are all kept as strings exactly as received; nothing in this
	 * class parses or validates them.
	 */
	@SerializedName("jurisdiction_name")
	@Expose
	private String jurisdictionName;

	@SerializedName("start")
	@Expose
	private String start;

	@SerializedName("amount")
	@Expose
	private String amount;

	@SerializedName("sellingpoint")
	@Expose
	private String sellingpoint;

	@SerializedName("end")
	@Expose
	private String end;

	@SerializedName("latitude")
	@Expose
	private String latitude;

	@SerializedName("longitude")
	@Expose
	private String longitude;

	@SerializedName("transaction_costs")
	@Expose
	private String transactionCosts;

	@SerializedName("amount_inc_transaction_costs")
	@Expose
	private String amountIncTransactionCosts;

	@SerializedName("area_id")
	@Expose
	private String areaId;

	/**
	 * The JSON key is license_plate_number, while the field, getter and setter use the name
	 * license; renaming the field changes the Realm column name but not the JSON key.
	 */
	@SerializedName("license_plate_number")
	@Expose
	private String license;

	/**
	 * Kept as an int rather than a boolean; the mapper turns it into true only when it equals 1,
	 * so 0, 2 or any other value all read as not a guest.
	 */
	@SerializedName("guest")
	@Expose
	private int guest;

	/**
	 * Realm needs a public no-argument constructor; for a plain new TransactionEntity() the
	 * instanceof test is false, so only managed proxy subclasses run the injection.
	 */
	public TransactionEntity() {
		// Realm proxies need their object context injected on creation
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/************
	 * Getters
	 */

	public String getJurisdiction() {
		// The public name Jurisdiction maps onto the stored field jurisdictionName, in the setter
		// as well, so callers only ever see the shorter name.
		return realmGet$jurisdictionName();
	}

	public String getStart() {
		return realmGet$start();
	}

	public String getAmount() {
		return realmGet$amount();
	}

	public String getSellingpoint() {
		return realmGet$sellingpoint();
	}

	public String getEnd() {
		return realmGet$end();
	}

	public String getLatitude() {
		return realmGet$latitude();
	}

	public String getLongitude() {
		return realmGet$longitude();
	}

	public String getTransactionCosts() {
		return realmGet$transactionCosts();
	}

	public String getAmountIncTransactionCosts() {
		return realmGet$amountIncTransactionCosts();
	}

	public String getAreaId() {
		return realmGet$areaId();
	}

	public String getLicense() {
		return realmGet$license();
	}

	public int getGuest() {
		return realmGet$guest();
	}

	/**************
	 * Setters
	 */

	public void setJurisdiction(String jurisdiction) {
		realmSet$jurisdictionName(jurisdiction);
	}

	public void setStart(String start) {
		realmSet$start(start);
	}

	public void setAmount(String amount) {
		realmSet$amount(amount);
	}

	public void setSellingpoint(String sellingpoint) {
		realmSet$sellingpoint(sellingpoint);
	}

	public void setEnd(String end) {
		realmSet$end(end);
	}

	public void setLatitude(String latitude) {
		realmSet$latitude(latitude);
	}

	public void setLongitude(String longitude) {
		realmSet$longitude(longitude);
	}

	public void setTransactionCosts(String transactionCosts) {
		realmSet$transactionCosts(transactionCosts);
	}

	public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
		realmSet$amountIncTransactionCosts(amountIncTransactionCosts);
	}

	public void setAreaId(String areaId) {
		realmSet$areaId(areaId);
	}

	public void setLicense(String license) {
		realmSet$license(license);
	}

	public void setGuest(int guest) {
		realmSet$guest(guest);
	}

	/**
	 * These overrides are the unmanaged path: they read and write the Java fields, and a managed
	 * proxy replaces them with database access.
	 */
	@Override
	public String realmGet$jurisdictionName() {
		return jurisdictionName;
	}

	@Override
	public void realmSet$jurisdictionName(String jurisdictionName) {
		this.jurisdictionName = jurisdictionName;
	}

	@Override
	public String realmGet$start() {
		return start;
	}

	@Override
	public void realmSet$start(String start) {
		this.start = start;
	}

	@Override
	public String realmGet$amount() {
		return amount;
	}

	@Override
	public void realmSet$amount(String amount) {
		this.amount = amount;
	}

	@Override
	public String realmGet$sellingpoint() {
		return sellingpoint;
	}

	@Override
	public void realmSet$sellingpoint(String sellingpoint) {
		this.sellingpoint = sellingpoint;
	}

	@Override
	public String realmGet$end() {
		return end;
	}

	@Override
	public void realmSet$end(String end) {
		this.end = end;
	}

	@Override
	public String realmGet$latitude() {
		return latitude;
	}

	@Override
	public void realmSet$latitude(String latitude) {
		this.latitude = latitude;
	}

	@Override
	public String realmGet$longitude() {
		return longitude;
	}

	@Override
	public void realmSet$longitude(String longitude) {
		this.longitude = longitude;
	}

	@Override
	public String realmGet$transactionCosts() {
		return transactionCosts;
	}

	@Override
	public void realmSet$transactionCosts(String transactionCosts) {
		this.transactionCosts = transactionCosts;
	}

	@Override
	public String realmGet$amountIncTransactionCosts() {
		return amountIncTransactionCosts;
	}

	@Override
	public void realmSet$amountIncTransactionCosts(String amountIncTransactionCosts) {
		this.amountIncTransactionCosts = amountIncTransactionCosts;
	}

	@Override
	public String realmGet$areaId() {
		return areaId;
	}

	@Override
	public void realmSet$areaId(String areaId) {
		this.areaId = areaId;
	}

	@Override
	public String realmGet$license() {
		return license;
	}

	@Override
	public void realmSet$license(String license) {
		this.license = license;
	}

	@Override
	public int realmGet$guest() {
		return guest;
	}

	@Override
	public void realmSet$guest(int guest) {
		this.guest = guest;
	}
}
