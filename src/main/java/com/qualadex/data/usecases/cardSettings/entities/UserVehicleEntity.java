/*
 * Holds one vehicle linked to a card, both as a Realm-stored object and as a Gson-mapped JSON
 * record whose keys come from the @SerializedName values. The public getters and setters never
 * touch fields directly; they go through the realmGet$/realmSet$ accessors, which read and write
 * the plain fields declared here. The primary key is not in the JSON and is built locally from the
 * plate and card number. The static clone methods copy instances field by field into fresh objects
 * built with new.
 */
package com.qualadex.data.usecases.cardSettings.entities;

import com.qualadex.data.usecases.cards.entities.VehicleTransactionEntity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_qualadex_data_usecases_cardSettings_entities_UserVehicleEntityRealmProxyInterface;

import java.util.List;

public class UserVehicleEntity extends RealmObject implements com_qualadex_data_usecases_cardSettings_entities_UserVehicleEntityRealmProxyInterface {

	/**
	 * Realm primary key, kept in the form "licensePlateNumber/cardNumber"; it stays null until a
	 * setter fills it or getPrimaryKeyId derives it.
	 */
	@PrimaryKey
	private String primaryKeyId;

	@Expose
	@SerializedName("color")
	private String color;
	@Expose
	@SerializedName("edition")
	private String edition;
	@Expose
	@SerializedName("guest")
	private int guest;
	@Expose
	@SerializedName("manufacturer")
	private String manufacturer;

	/**
	 * Nested object; clone copies this reference rather than building a new transaction.
	 */
	@Expose
	@SerializedName("transaction")
	private VehicleTransactionEntity transaction;

	@Expose
	@SerializedName("id")
	private int id;
	@Expose
	@SerializedName("trade_name")
	private String tradeName;
	@Expose
	@SerializedName("type")
	private String type;
	@Expose
	@SerializedName("category")
	private String category;
	@Expose
	@SerializedName("license_plate_number")
	private String licensePlateNumber;
	private String cardNumber;
	private boolean active;
	@Expose
	@SerializedName("locked")
	private int locked;

	/**
	 * clone builds its copies through this constructor; for such a plain instance the instanceof
	 * check is false and nothing else runs.
	 */
	public UserVehicleEntity() {
		// Managed Realm proxies get their object context injected on creation
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	/**
	 * Reads every field of old through its getter and writes it into a new, unattached instance; a
	 * null old throws NullPointerException on the first getter. Reading the key through
	 * getPrimaryKeyId can first write a derived key into old itself.
	 */
	public static UserVehicleEntity clone(UserVehicleEntity old) {
		final UserVehicleEntity clone = new UserVehicleEntity();
		clone.setPrimaryKeyId(old.getPrimaryKeyId());
		clone.setEdition(old.getEdition());
		clone.setColor(old.getColor());
		clone.setManufacturer(old.getManufacturer());

		// Both objects now point to the same transaction instance, so changes made through one are
		// visible through the other.
		clone.setTransaction(old.getTransaction());

		clone.setGuest(old.getGuest());
		clone.setTradeName(old.getTradeName());
		clone.setCategory(old.getCategory());
		clone.setType(old.getType());
		clone.setId(old.getId());
		clone.setLicensePlateNumber(old.getLicensePlateNumber());
		clone.setCardNumber(old.getCardNumber());
		clone.setActive(old.isActive());

		clone.setLocked(old.getLocked());
		return clone;
	}

	/**
	 * Returns a new RealmList of copies in the same order; a null list or a null element throws
	 * NullPointerException, and an empty list gives an empty RealmList.
	 */
	public static RealmList<UserVehicleEntity> clone(List<UserVehicleEntity> oldVehicles) {
		final RealmList<UserVehicleEntity> clones = new RealmList<>();
		for (UserVehicleEntity vehicle : oldVehicles) {
			clones.add(clone(vehicle));
		}
		return clones;
	}

	public String getCardNumber() {
		return realmGet$cardNumber();
	}

	public String getCategory() {
		return realmGet$category();
	}

	public String getColor() {
		return realmGet$color();
	}

	public String getEdition() {
		return realmGet$edition();
	}

	public int getGuest() {
		return realmGet$guest();
	}

	public int getId() {
		return realmGet$id();
	}

	public String getLicensePlateNumber() {
		return realmGet$licensePlateNumber();
	}

	public int getLocked() {
		return realmGet$locked();
	}

	public String getManufacturer() {
		return realmGet$manufacturer();
	}

	/**
	 * Fills the key lazily and stores it, so this getter can change state. With plate "AB12" and
	 * card "5001" and no key yet, the key becomes "AB12/5001". If either part is null, it returns
	 * the stored value, possibly null.
	 */
	public String getPrimaryKeyId() {
		if (realmGet$primaryKeyId() == null && realmGet$cardNumber() != null && realmGet$licensePlateNumber() != null) {
			setPrimaryKeyId(realmGet$licensePlateNumber(), realmGet$cardNumber());
		}
		return realmGet$primaryKeyId();
	}

	public String getTradeName() {
		return realmGet$tradeName();
	}

	public VehicleTransactionEntity getTransaction() {
		return realmGet$transaction();
	}

	public String getType() {
		return realmGet$type();
	}

	public boolean isActive() {
		return realmGet$active();
	}

	public void setActive(boolean active) {
		realmSet$active(active);
	}

	public void setCardNumber(String cardNumber) {
		realmSet$cardNumber(cardNumber);
	}

	public void setCategory(String category) {
		realmSet$category(category);
	}

	public void setColor(String color) {
		realmSet$color(color);
	}

	public void setEdition(String edition) {
		realmSet$edition(edition);
	}

	public void setGuest(int guest) {
		realmSet$guest(guest);
	}

	public void setId(int id) {
		realmSet$id(id);
	}

	public void setLicensePlateNumber(String licensePlateNumber) {
		realmSet$licensePlateNumber(licensePlateNumber);
	}

	public void setLocked(int locked) {
		realmSet$locked(locked);
	}

	public void setManufacturer(String manufacturer) {
		realmSet$manufacturer(manufacturer);
	}

	/**
	 * Joins the two values with "/" by string concatenation, so a null argument turns into the
	 * text "null", e.g. (null, "5001") gives "null/5001".
	 */
	public void setPrimaryKeyId(String licensePlateNumber, String cardNumber) {
		realmSet$primaryKeyId(licensePlateNumber + "/" + cardNumber);
	}

	public void setTradeName(String tradeName) {
		realmSet$tradeName(tradeName);
	}

	public void setTransaction(VehicleTransactionEntity transaction) {
		realmSet$transaction(transaction);
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	/**
	 * Stores the value as given, with no check that it matches the plate and card number.
	 */
	public void setPrimaryKeyId(String primaryKeyId) {
		realmSet$primaryKeyId(primaryKeyId);
	}

	/**
	 * The accessors from here to the end are plain field reads and writes; every public getter and
	 * setter above goes through them.
	 */
	@Override
	public boolean realmGet$active() {
		return active;
	}

	@Override
	public String realmGet$cardNumber() {
		return cardNumber;
	}

	@Override
	public String realmGet$category() {
		return category;
	}

	@Override
	public String realmGet$color() {
		return color;
	}

	@Override
	public String realmGet$edition() {
		return edition;
	}

	@Override
	public int realmGet$guest() {
		return guest;
	}

	@Override
	public int realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$licensePlateNumber() {
		return licensePlateNumber;
	}

	@Override
	public int realmGet$locked() {
		return locked;
	}

	@Override
	public String realmGet$manufacturer() {
		return manufacturer;
	}

	@Override
	public String realmGet$primaryKeyId() {
		return primaryKeyId;
	}

	@Override
	public String realmGet$tradeName() {
		return tradeName;
	}

	@Override
	public VehicleTransactionEntity realmGet$transaction() {
		return transaction;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public void realmSet$active(boolean active) {
		this.active = active;
	}

	@Override
	public void realmSet$cardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Override
	public void realmSet$category(String category) {
		this.category = category;
	}

	@Override
	public void realmSet$color(String color) {
		this.color = color;
	}

	@Override
	public void realmSet$edition(String edition) {
		this.edition = edition;
	}

	@Override
	public void realmSet$guest(int guest) {
		this.guest = guest;
	}

	@Override
	public void realmSet$id(int id) {
		this.id = id;
	}

	@Override
	public void realmSet$licensePlateNumber(String licensePlateNumber) {
		this.licensePlateNumber = licensePlateNumber;
	}

	@Override
	public void realmSet$locked(int locked) {
		this.locked = locked;
	}

	@Override
	public void realmSet$manufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	@Override
	public void realmSet$primaryKeyId(String primaryKeyId) {
		this.primaryKeyId = primaryKeyId;
	}

	@Override
	public void realmSet$tradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	@Override
	public void realmSet$transaction(VehicleTransactionEntity transaction) {
		this.transaction = transaction;
	}

	@Override
	public void realmSet$type(String type) {
		this.type = type;
	}
}
