/*
 * Keeps cards and their vehicles in the default Realm, and keeps the active vehicle's primary key
 * in SharedPreferences. Most methods open a Realm instance, query or write, copy any results out
 * with copyFromRealm and close the instance before returning. The Observables they return are
 * built with just or empty after that work is done, so the disk access happens at call time, not
 * on subscription. markVehicleActive and the fallback in getActiveVehicle write the preference
 * key, and getActiveVehicle and hasActiveVehicle read it. getCards limits the stored cards to
 * those whose cookie the AuthRepository reports.
 */
package com.qualadex.data.usecases.cards.dataSource.disk;

import android.content.SharedPreferences;

import com.qualadex.data.realm.rx.RealmObservable;
import com.qualadex.data.usecases.cardSettings.entities.ReminderIntervalEntity;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.ClientDeviceEntity;
import com.qualadex.data.usecases.cards.entities.ClientNotificationPreferencesEntity;
import com.qualadex.data.usecases.cards.entities.VehicleTransactionEntity;
import com.qualadex.data.usecases.park.entities.status.ParkStatusEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import auth.AuthRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class DiskCardDataStoreImpl implements DiskCardDataStore {

	/**
	 * Preference key holding the primaryKeyId of the active vehicle, shared by every read and
	 * write of the active selection.
	 */
	private final String PREFS_ACTIVE_VEHICLE_PRIMARY_KEY = "nl.qualadex.parkeren.prefs.prefs_active_vehicle_primary_key";

	private SharedPreferences mSharedPreferences;
	private AuthRepository authRepository;

	public DiskCardDataStoreImpl(AuthRepository authRepository, SharedPreferences sharedPreferences) {
		this.authRepository = authRepository;
		mSharedPreferences = sharedPreferences;
	}

	/**
	 * Returns null until a vehicle has been marked active.
	 */
	private String getActiveVehicleId() {
		return mSharedPreferences.getString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, null);
	}

	/**
	 * Locked vehicles are never selectable. With both arguments given, both card and plate must
	 * match. With one given, that one must match: for card null and plate "AB",
	 * getCardNumber().equalsIgnoreCase(null) is false, so only a plate equal to "ab" in any case
	 * qualifies.
	 */
	private boolean isVehicleSelectable(UserVehicleEntity userVehicleEntity, String cardNumber, String licensePlateNumber) {

		if (userVehicleEntity == null) return false;

		boolean matchingLicense = false;
		boolean matchingCardNumber = false;

		if (userVehicleEntity.getLicensePlateNumber() != null) {
			matchingLicense = (userVehicleEntity.getLicensePlateNumber().equalsIgnoreCase(licensePlateNumber));
		}

		if (userVehicleEntity.getCardNumber() != null) {
			matchingCardNumber = (userVehicleEntity.getCardNumber().equalsIgnoreCase(cardNumber));
		}

		if (cardNumber != null && licensePlateNumber != null) {
			// Here we are looking for a SPECIFIC card and vehicle combo
			return matchingCardNumber && matchingLicense && userVehicleEntity.getLocked() == 0;

		} else if (cardNumber != null || licensePlateNumber != null) {
			// Here we are looking for either a card or the vehicle
			return (matchingCardNumber || matchingLicense) && userVehicleEntity.getLocked() == 0;

		}
		// Reached only when both arguments are null, so nothing can be selected.
		return false;
	}

	/**
	 * Scans every stored vehicle in result order and stops at the first selectable one. It saves
	 * that vehicle's key as the active id and returns a detached copy. When nothing matches it
	 * returns null and leaves the stored id unchanged.
	 */
	private UserVehicleEntity markVehicleActive(String cardNumber, String licensePlateNumber) {
		UserVehicleEntity vehicle = null;

		// The first matching unlocked vehicle becomes the active one.
		Realm realm = Realm.getDefaultInstance();
		RealmResults<UserVehicleEntity> results = realm.where(UserVehicleEntity.class).findAll();

		for (UserVehicleEntity v : results) {

			if (isVehicleSelectable(v, cardNumber, licensePlateNumber)) {
				storeActiveVehicleId(v.getPrimaryKeyId());
				// The copy has to be taken before realm.close, because the managed object cannot
				// be read after the instance is closed.
				vehicle = realm.copyFromRealm(v);
				break;
			}
		}
		realm.close();

		return vehicle;
	}

	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background, so
	 * later reads in this class see the new id straight away.
	 */
	private void storeActiveVehicleId(String id) {
		mSharedPreferences.edit().putString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, id).apply();
	}

	/**
	 * Inside one transaction, copies the card out, sets its times-parked value to addTime and
	 * writes it back with copyToRealmOrUpdate. Does nothing if no card has this number.
	 */
	public void addParkTime(final String cardNumber, final int addTime) {
		Realm realm = Realm.getDefaultInstance();

		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				CardEntity entity = null;
				CardEntity e = realm.where(CardEntity.class).equalTo("cardNumber", cardNumber).findFirst();
				if (e != null) entity = realm.copyFromRealm(e);
				if (entity != null) {
					entity.setTimesParked(addTime);
					realm.copyToRealmOrUpdate(entity);
				}
			}
		});
		realm.close();
	}

	/**
	 * Deletes all notification preferences, vehicles, devices, reminder intervals and vehicle
	 * transactions in one transaction. The active-vehicle preference is left in place, so
	 * afterwards it points at no stored vehicle until vehicles are put again.
	 */
	@Override
	public void evictCards() {
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		realm.delete(ClientNotificationPreferencesEntity.class);
		realm.delete(UserVehicleEntity.class);
		realm.delete(ClientDeviceEntity.class);
		realm.delete(ReminderIntervalEntity.class);
		realm.delete(VehicleTransactionEntity.class);
		realm.commitTransaction();
		realm.close();
	}

	/**
	 * Deletes every stored park status for the given vehicle id inside one write transaction.
	 */
	public void evictParkStatus(String vehicleId) {
		Realm realm = Realm.getDefaultInstance();
		final RealmResults<ParkStatusEntity> results =
				realm.where(ParkStatusEntity.class)
						.equalTo("vehicleId", vehicleId)
						.findAll();
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				results.deleteFirstFromRealm();
				results.deleteLastFromRealm();
				results.deleteAllFromRealm();
			}
		});
		realm.close();
	}

	/**
	 * Looks up the vehicle whose key is stored in preferences. If that key is missing or stale, it
	 * takes the first vehicle with guest == 0 and saves its key. Example: with a stale id and
	 * vehicles [guest=1, guest=0], the second vehicle is saved and emitted.
	 */
	@Override
	public Observable<UserVehicleEntity> getActiveVehicle() {
		Realm realm = Realm.getDefaultInstance();
		String activeId = getActiveVehicleId();
		UserVehicleEntity vehicle = realm.where(UserVehicleEntity.class).equalTo("primaryKeyId", activeId).findFirst();
		// Stays empty when no vehicle qualifies, so subscribers get completion without an item.
		Observable<UserVehicleEntity> o = Observable.empty();
		if (vehicle == null) {
			// Try finding the first non-guest vehicle.
			final RealmResults<UserVehicleEntity> results = realm.where(UserVehicleEntity.class).findAll();
			if (results.size() > 0) {
				for (UserVehicleEntity u : results) {
					if (u.getGuest() == 0) {
						// Store this id
						mSharedPreferences.edit()
								.putString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, u.getPrimaryKeyId()).apply();
						UserVehicleEntity v = realm.copyFromRealm(u);
						o = Observable.just(v);
						break;
					}
				}
			}
		} else {
			UserVehicleEntity v = realm.copyFromRealm(vehicle);
			o = Observable.just(v);
		}
		realm.close();
		return o;
	}

	@Override
	public Observable<UserVehicleEntity> getActiveVehicleFromEntity() {
		Realm realm = Realm.getDefaultInstance();
		UserVehicleEntity vehicle = realm.where(UserVehicleEntity.class).equalTo("active", Boolean.TRUE).findFirst();
		Observable<UserVehicleEntity> o = Observable.empty();
		if (vehicle != null) {
			UserVehicleEntity v = realm.copyFromRealm(vehicle);
			o = Observable.just(v);
		}
		realm.close();
		return o;
	}

	@Override
	public Observable<CardEntity> getCard(String cardNumber) {
		Realm realm = Realm.getDefaultInstance();
		CardEntity entity = realm.where(CardEntity.class).equalTo("cardNumber", cardNumber).findFirst();
		CardEntity result = null;
		if (entity != null) {
			result = realm.copyFromRealm(entity);
		}
		realm.close();
		return Observable.just(result);
	}

	@Override
	public Observable<String> getCardCookie(String cardNumber) {
		return Observable.just(getCardCookieSync(cardNumber));
	}

	@Override
	public String getCardCookieSync(String cardNumber) {
		Realm realm = Realm.getDefaultInstance();
		CardEntity entity = realm.where(CardEntity.class).findAll().where().equalTo("cardNumber", cardNumber).findFirst();
		String cookie = null;
		if (entity != null) {
			cookie = realm.copyFromRealm(entity).getCookie();
		}
		realm.close();
		return cookie;
	}

	@Override
	public Observable<List<CardEntity>> getCards() {

		Set<String> cookies = authRepository.getCardCookies();

		List<CardEntity> cardEntities = new ArrayList<>();

		// Get all cardEntities with the cookies
		Realm realm = Realm.getDefaultInstance();
		for (String cookie : cookies) {
			CardEntity cardEntity = realm.where(CardEntity.class).equalTo("cookie", cookie).findFirst();
			if (cardEntity != null) {
				cardEntities.add(realm.copyFromRealm(cardEntity));
			}
		}
		realm.close();

		return Observable.just(cardEntities);
	}

	@Override
	public Observable<List<CardEntity>> getCardsFromEntities() {
		Realm realm = Realm.getDefaultInstance();
		final RealmResults<CardEntity> results =
				realm.where(CardEntity.class).findAll();

		// Detach from realm
		List<CardEntity> cards = realm.copyFromRealm(results);
		realm.close();

		return Observable.just(cards != null ? cards : new ArrayList<>());
	}

	@Override
	public UserVehicleEntity getVehicle(String cardNumber, String licensePlateNumber) {
		Realm realm = Realm.getDefaultInstance();
		UserVehicleEntity entity = realm.where(UserVehicleEntity.class)
				.equalTo("cardNumber", cardNumber)
				.equalTo("licensePlateNumber", licensePlateNumber).findFirst();

		UserVehicleEntity result = null;
		if (entity != null) {
			result = realm.copyFromRealm(entity);
		}
		realm.close();

		return result;
	}

	@Override
	public Observable<List<UserVehicleEntity>> getVehicles() {
		Realm realm = Realm.getDefaultInstance();
		final RealmResults<UserVehicleEntity> results =
				realm.where(UserVehicleEntity.class).findAll();

		// Detach from realm
		List<UserVehicleEntity> vehicles = realm.copyFromRealm(results);
		realm.close();

		return Observable.just(vehicles != null ? vehicles : new ArrayList<>());
	}

	@Override
	public Observable<Boolean> hasActiveVehicle() {
		Realm realm = Realm.getDefaultInstance();

		String activeId = getActiveVehicleId();
		UserVehicleEntity vehicle = realm.where(UserVehicleEntity.class).equalTo("primaryKeyId", activeId).findFirst();
		boolean result = vehicle != null;

		realm.close();
		return Observable.just(result);
	}

	/**
	 * True when at least one park status is stored for vehicleId.
	 */
	public boolean isParkStatusCached(String vehicleId, String parkTimeCode) {
		Realm realm = Realm.getDefaultInstance();

		ParkStatusEntity entity = realm.where(ParkStatusEntity.class).equalTo("vehicleId", vehicleId).findFirst();

		boolean result = false;
		if (entity != null) {
			result = true;
		}
		realm.close();
		return result;
	}

	@Override
	public void put(final CardEntity entity) {
		if (entity != null) {
			if (entity.getCardVehicle() != null) {
				UserVehicleEntity vehicle = getVehicle(entity.getCardNumber(), entity.getCardVehicle().getLicensePlateNumber());
				if (vehicle != null) {
					entity.setCardVehicle(vehicle);
				}

				entity.getCardVehicle().setCardNumber(entity.getCardNumber());
				entity.getCardVehicle().getPrimaryKeyId();
			}
		}

		Realm realm = Realm.getDefaultInstance();
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				if (entity != null) {
					realm.copyToRealmOrUpdate(entity);
				}
			}
		});
		realm.close();
	}

	@Override
	public Observable<List<UserVehicleEntity>> putVehicles(List<UserVehicleEntity> vehicles) {
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		realm.copyToRealmOrUpdate(vehicles);
		realm.commitTransaction();
		realm.close();

		return Observable.just(vehicles);
	}

	/**
	 * Deletes the card with this number, then all vehicles registered to that number. The result
	 * is mapped to TRUE whether or not a card was found.
	 */
	public Observable<Boolean> removeUser(final String accountId) {
		return RealmObservable.object(
				new rx.functions.Func1<Realm, CardEntity>() {
					@Override
					public CardEntity call(Realm realm) {
						final RealmResults<CardEntity> results = realm.where(CardEntity.class).findAll();
						CardEntity entity = results.where().equalTo("cardNumber", accountId).findFirst();
						if (entity != null) {
							results.deleteFromRealm(results.indexOf(entity));
						}

						// Also remove the vehicles
						RealmResults<UserVehicleEntity> vRes = realm.where(UserVehicleEntity.class).equalTo("cardNumber", accountId).findAll();
						vRes.deleteAllFromRealm();

						return entity;
					}
				}
		).flatMap(entity -> Observable.just(Boolean.TRUE));
	}

	@Override
	public Observable<Boolean> removeVehicles(final String cardNumber) {
		Realm realm = Realm.getDefaultInstance();
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.where(UserVehicleEntity.class).equalTo("cardNumber", cardNumber).findAll().deleteAllFromRealm();
			}
		});
		realm.close();

		return Observable.just(Boolean.TRUE);
	}

	@Override
	public Observable<UserVehicleEntity> setActiveVehicle(String cardNumber, String licensePlateNumber) {
		UserVehicleEntity active = markVehicleActive(cardNumber, licensePlateNumber);
		return Observable.just(active);
	}

	@Override
	public Observable<UserVehicleEntity> setFirstVehicleActiveWith(String licensePlateNumber) {
		UserVehicleEntity active = markVehicleActive(null, licensePlateNumber);
		return Observable.just(active);
	}

	@Override
	public Observable<List<UserVehicleEntity>> getVehicles(String cardNumber) {
		Realm realm = Realm.getDefaultInstance();
		final RealmResults<UserVehicleEntity> results =
				realm.where(UserVehicleEntity.class).equalTo("cardNumber", cardNumber).findAll();

		// Detach from realm
		List<UserVehicleEntity> vehicles = realm.copyFromRealm(results);
		realm.close();

		return Observable.just(vehicles != null ? vehicles : new ArrayList<>());
	}
}
