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
	 * Preference key for the active vehicle's primary key. The stored id can point at a vehicle
	 * that is no longer stored; getActiveVehicle and hasActiveVehicle handle that case.
	 */
	private final String PREFS_ACTIVE_VEHICLE_PRIMARY_KEY = "nl.qualadex.parkeren.prefs.prefs_active_vehicle_primary_key";

	private SharedPreferences mSharedPreferences;
	private AuthRepository authRepository;

	public DiskCardDataStoreImpl(AuthRepository authRepository, SharedPreferences sharedPreferences) {
		this.authRepository = authRepository;
		mSharedPreferences = sharedPreferences;
	}

	/**
	 * Null until a vehicle has been made active.
	 */
	private String getActiveVehicleId() {
		return mSharedPreferences.getString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, null);
	}

	/**
	 * Locked vehicles (getLocked() != 0) never match. With card and plate both given, both must
	 * match, ignoring case. With only one given, only that one counts, because
	 * equalsIgnoreCase(null) is false. With neither given, nothing matches.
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
		return false;
	}

	private UserVehicleEntity markVehicleActive(String cardNumber, String licensePlateNumber) {
		UserVehicleEntity vehicle = null;

		// The first matching unlocked vehicle becomes the active one.
		Realm realm = Realm.U0();
		RealmResults<UserVehicleEntity> results = realm.d1(UserVehicleEntity.class).o();

		// If no vehicle matches, the stored active id is left as it was and null is returned.
		for (UserVehicleEntity v : results) {

			if (isVehicleSelectable(v, cardNumber, licensePlateNumber)) {
				storeActiveVehicleId(v.getPrimaryKeyId());
				vehicle = realm.w0(v);
				break;
			}
		}
		realm.close();

		return vehicle;
	}

	private void storeActiveVehicleId(String id) {
		mSharedPreferences.edit().putString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, id).apply();
	}

	/**
	 * Does nothing when no card with this number is stored.
	 */
	public void addParkTime(final String cardNumber, final int addTime) {
		Realm realm = Realm.U0();

		realm.R0(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				CardEntity entity = null;
				CardEntity e = realm.d1(CardEntity.class).m("cardNumber", cardNumber).p();
				if (e != null) entity = realm.w0(e);
				if (entity != null) {
					entity.setTimesParked(addTime);
					realm.K0(entity);
				}
			}
		});
		realm.close();
	}

	@Override
	public void evictCards() {
		Realm realm = Realm.U0();
		realm.beginTransaction();
		realm.Q0(ClientNotificationPreferencesEntity.class);
		realm.Q0(UserVehicleEntity.class);
		realm.Q0(ClientDeviceEntity.class);
		realm.Q0(ReminderIntervalEntity.class);
		realm.Q0(VehicleTransactionEntity.class);
		realm.o();
		realm.close();
	}

	public void evictParkStatus(String vehicleId) {
		Realm realm = Realm.U0();
		final RealmResults<ParkStatusEntity> results =
				realm.d1(ParkStatusEntity.class)
						.m("vehicleId", vehicleId)
						.o();
		realm.R0(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				results.b();
				results.g();
				results.a();
			}
		});
		realm.close();
	}

	@Override
	public Observable<UserVehicleEntity> getActiveVehicle() {
		Realm realm = Realm.U0();
		String activeId = getActiveVehicleId();
		UserVehicleEntity vehicle = realm.d1(UserVehicleEntity.class).m("primaryKeyId", activeId).p();
		Observable<UserVehicleEntity> o = Observable.n();
		// When the stored id finds no vehicle, the first non-guest vehicle is taken and its id
		// saved. Later calls and hasActiveVehicle then see it.
		if (vehicle == null) {
			// Try finding the first non-guest vehicle.
			final RealmResults<UserVehicleEntity> results = realm.d1(UserVehicleEntity.class).o();
			if (results.size() > 0) {
				for (UserVehicleEntity u : results) {
					if (u.getGuest() == 0) {
						// Store this id
						mSharedPreferences.edit()
								.putString(PREFS_ACTIVE_VEHICLE_PRIMARY_KEY, u.getPrimaryKeyId()).apply();
						UserVehicleEntity v = realm.w0(u);
						o = Observable.x(v);
						break;
					}
				}
			}
		} else {
			UserVehicleEntity v = realm.w0(vehicle);
			o = Observable.x(v);
		}
		realm.close();
		return o;
	}

	@Override
	public Observable<UserVehicleEntity> getActiveVehicleFromEntity() {
		Realm realm = Realm.U0();
		// Reads the entity's "active" field, not the preference. markVehicleActive only writes the
		// preference, so the two can differ.
		UserVehicleEntity vehicle = realm.d1(UserVehicleEntity.class).k("active", Boolean.TRUE).p();
		Observable<UserVehicleEntity> o = Observable.n();
		if (vehicle != null) {
			UserVehicleEntity v = realm.w0(vehicle);
			o = Observable.x(v);
		}
		realm.close();
		return o;
	}

	@Override
	public Observable<CardEntity> getCard(String cardNumber) {
		Realm realm = Realm.U0();
		CardEntity entity = realm.d1(CardEntity.class).m("cardNumber", cardNumber).p();
		CardEntity result = null;
		// result stays null when no card has this number.
		if (entity != null) {
			result = realm.w0(entity);
		}
		realm.close();
		return Observable.x(result);
	}

	@Override
	public Observable<String> getCardCookie(String cardNumber) {
		return Observable.x(getCardCookieSync(cardNumber));
	}

	@Override
	public String getCardCookieSync(String cardNumber) {
		Realm realm = Realm.U0();
		// Null when no card has this number.
		CardEntity entity = realm.d1(CardEntity.class).o().l().m("cardNumber", cardNumber).p();
		String cookie = null;
		if (entity != null) {
			cookie = realm.w0(entity).getCookie();
		}
		realm.close();
		return cookie;
	}

	@Override
	public Observable<List<CardEntity>> getCards() {

		// Only cards whose cookie is held by authRepository are returned. Cookies with no stored
		// card are skipped.
		Set<String> cookies = authRepository.getCardCookies();

		List<CardEntity> cardEntities = new ArrayList<>();

		// Get all cardEntities with the cookies
		Realm realm = Realm.U0();
		for (String cookie : cookies) {
			CardEntity cardEntity = realm.d1(CardEntity.class).m("cookie", cookie).p();
			if (cardEntity != null) {
				cardEntities.add(realm.w0(cardEntity));
			}
		}
		realm.close();

		return Observable.x(cardEntities);
	}

	@Override
	public Observable<List<CardEntity>> getCardsFromEntities() {
		Realm realm = Realm.U0();
		final RealmResults<CardEntity> results =
				realm.d1(CardEntity.class).o();

		// Detach from realm
		List<CardEntity> cards = realm.A0(results);
		realm.close();

		// Falls back to an empty list, so callers never get a null list.
		return Observable.x(cards != null ? cards : new ArrayList<>());
	}

	@Override
	public UserVehicleEntity getVehicle(String cardNumber, String licensePlateNumber) {
		Realm realm = Realm.U0();
		// Locked vehicles are not filtered out here.
		UserVehicleEntity entity = realm.d1(UserVehicleEntity.class)
				.m("cardNumber", cardNumber)
				.m("licensePlateNumber", licensePlateNumber).p();

		UserVehicleEntity result = null;
		if (entity != null) {
			result = realm.w0(entity);
		}
		realm.close();

		return result;
	}

	@Override
	public Observable<List<UserVehicleEntity>> getVehicles() {
		Realm realm = Realm.U0();
		final RealmResults<UserVehicleEntity> results =
				realm.d1(UserVehicleEntity.class).o();

		// Detach from realm
		List<UserVehicleEntity> vehicles = realm.A0(results);
		realm.close();

		return Observable.x(vehicles != null ? vehicles : new ArrayList<>());
	}

	@Override
	public Observable<Boolean> hasActiveVehicle() {
		Realm realm = Realm.U0();

		String activeId = getActiveVehicleId();
		// Only checks that the stored id still matches a vehicle. Unlike getActiveVehicle, it
		// never falls back to another vehicle or writes the preference.
		UserVehicleEntity vehicle = realm.d1(UserVehicleEntity.class).m("primaryKeyId", activeId).p();
		boolean result = vehicle != null;

		realm.close();
		return Observable.x(result);
	}

	public boolean isParkStatusCached(String vehicleId, String parkTimeCode) {
		Realm realm = Realm.U0();

		ParkStatusEntity entity = realm.d1(ParkStatusEntity.class).m("vehicleId", vehicleId).p();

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
			// A stored vehicle for this card and plate replaces the incoming one, so its saved
			// state is kept and the incoming vehicle's fields are dropped.
			if (entity.getCardVehicle() != null) {
				UserVehicleEntity vehicle = getVehicle(entity.getCardNumber(), entity.getCardVehicle().getLicensePlateNumber());
				if (vehicle != null) {
					entity.setCardVehicle(vehicle);
				}

				// Set after the swap, so the card number lands on whichever vehicle is kept.
				entity.getCardVehicle().setCardNumber(entity.getCardNumber());
				entity.getCardVehicle().getPrimaryKeyId();
			}
		}

		// A null entity still opens and commits an empty transaction.
		Realm realm = Realm.U0();
		realm.R0(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				if (entity != null) {
					realm.K0(entity);
				}
			}
		});
		realm.close();
	}

	@Override
	public Observable<List<UserVehicleEntity>> putVehicles(List<UserVehicleEntity> vehicles) {
		Realm realm = Realm.U0();
		realm.beginTransaction();
		realm.L0(vehicles);
		realm.o();
		realm.close();

		return Observable.x(vehicles);
	}

	/**
	 * accountId is matched against cardNumber. Vehicles with that card number are removed with the
	 * card.
	 */
	public Observable<Boolean> removeUser(final String accountId) {
		return RealmObservable.object(
				new pg.e_2<Realm, CardEntity>() {
					@Override
					public CardEntity call(Realm realm) {
						final RealmResults<CardEntity> results = realm.d1(CardEntity.class).o();
						CardEntity entity = results.l().m("cardNumber", accountId).p();
						results.d(results.indexOf(entity));

						// Also remove the vehicles
						RealmResults<UserVehicleEntity> vRes = realm.d1(UserVehicleEntity.class).m("cardNumber", accountId).o();
						vRes.a();

						return entity;
					}
				}
		).r(entity -> Observable.x(Boolean.TRUE));
	}

	@Override
	public Observable<Boolean> removeVehicles(final String cardNumber) {
		Realm realm = Realm.U0();
		realm.R0(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				realm.d1(UserVehicleEntity.class).m("cardNumber", cardNumber).o().a();
			}
		});
		realm.close();

		// TRUE whether or not any vehicle matched.
		return Observable.x(Boolean.TRUE);
	}

	@Override
	public Observable<UserVehicleEntity> setActiveVehicle(String cardNumber, String licensePlateNumber) {
		// Null when no unlocked vehicle matches both card and plate.
		UserVehicleEntity active = markVehicleActive(cardNumber, licensePlateNumber);
		return Observable.x(active);
	}

	@Override
	public Observable<UserVehicleEntity> setFirstVehicleActiveWith(String licensePlateNumber) {
		UserVehicleEntity active = markVehicleActive(null, licensePlateNumber);
		return Observable.x(active);
	}

	@Override
	public Observable<List<UserVehicleEntity>> getVehicles(String cardNumber) {
		Realm realm = Realm.U0();
		final RealmResults<UserVehicleEntity> results =
				realm.d1(UserVehicleEntity.class).m("cardNumber", cardNumber).o();

		// Detach from realm
		List<UserVehicleEntity> vehicles = realm.A0(results);
		realm.close();

		return Observable.x(vehicles != null ? vehicles : new ArrayList<>());
	}
}
