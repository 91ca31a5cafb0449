/*
 * Defines the remote card operations: vehicle listing and editing, client account, active
 * transaction costs, card validation and activation, login, password changes, logout and park
 * history. Each result comes back as an Observable, and the password, logout and forgot-password
 * calls report their outcome as a Boolean flag rather than a payload.
 */
package com.qualadex.data.usecases.cards.dataSource.cloud;

import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.body.VehicleBody;
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.CardLoginMethodEntity;

import java.util.List;

import rx.Observable;

public interface CloudCardDataStore {
	Observable<List<UserVehicleEntity>> getVehicles(String cardNumber);
	Observable<List<UserVehicleEntity>> addVehicle(String cardNumber, VehicleBody vehicle);
	Observable<List<UserVehicleEntity>> deleteVehicle(String cardNumber, String licenseId);
	Observable<CardEntity> getClient(String cardNumber);
	Observable<ActiveTransactionEntity> getActiveTransaction(String id);
	Observable<CardLoginMethodEntity> validateCard(String pin_number);
	Observable<CardEntity> activateCard(String cardNr, String pin);
	Observable<CardEntity> login(String cardNumber, String password);
	Observable<Boolean> setPassword(String cardNumber, String oldPassword, String newPassword);
	Observable<Boolean> logout(String userCookie);
	Observable<Boolean> forgotPassword(String cardNumber, String push_token);
	/**
	 * Takes no card or cookie argument; the implementation requests an account-wide transactions
	 * path.
	 */
	Observable<TomResponse> getParkHistory();
}
