/*
 * Contract for a local store of cards, the vehicles registered to them and which vehicle is
 * currently active. Most lookups hand back Observables, while getVehicle and getCardCookieSync
 * return their value directly and put and evictCards return nothing.
 */
package com.qualadex.data.usecases.cards.dataSource.disk;

import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;

import java.util.List;

import rx.Observable;

public interface DiskCardDataStore {
	Observable<List<CardEntity>> getCards();
	Observable<List<CardEntity>> getCardsFromEntities();
	Observable<UserVehicleEntity> getActiveVehicle();
	Observable<UserVehicleEntity> getActiveVehicleFromEntity();
	Observable<CardEntity> getCard(String cardNumber);

	void put(CardEntity cardEntity);
	void evictCards();

	Observable<List<UserVehicleEntity>> getVehicles();
	Observable<List<UserVehicleEntity>> getVehicles(String cardNumber);
	/**
	 * Synchronous lookup of one vehicle by card number and licence plate, for callers that cannot
	 * wait on an Observable.
	 */
	UserVehicleEntity getVehicle(String cardNumber, String licensePlateNumber);
	Observable<UserVehicleEntity> setActiveVehicle(String cardNumber, String licensePlateNumber);
	Observable<List<UserVehicleEntity>> putVehicles(List<UserVehicleEntity> vehicles);
	Observable<UserVehicleEntity> setFirstVehicleActiveWith(String licensePlateNumber);
	Observable<Boolean> removeVehicles(final String cardNumber);

	Observable<Boolean> hasActiveVehicle();

	/**
	 * Blocking form of getCardCookie, returning the cookie stored with the card.
	 */
	String getCardCookieSync(String cardnumber);
	Observable<String> getCardCookie(String cardNumber);
}
