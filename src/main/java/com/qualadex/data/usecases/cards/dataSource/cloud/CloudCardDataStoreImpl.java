/*
 * Implements the remote card operations by resolving API settings first and then calling CardApi
 * with an absolute URL made from the settings' base URL and a fixed path. Every method starts from
 * mApiSettingsDatastoreFactory.create().apiSettings() and flatMaps into the HTTP call, so a
 * settings failure ends the chain before any request. Most responses pass through
 * ObservableTransformations.resultToResponseWithHttpErrorHandling, which reduces a Result to its
 * body or an error. getVehicles, getClient and login also write their results to the disk store
 * before emitting; the other methods do not use it.
 */
package com.qualadex.data.usecases.cards.dataSource.cloud;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.auth.password.SetPasswordBody;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.CardApi;
import com.qualadex.data.usecases.cards.body.ActivateCardBody;
import com.qualadex.data.usecases.cards.body.VehicleBody;
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl;
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.CardLoginMethodEntity;
import com.qualadex.domain.exception.HttpServerDownException;
import com.qualadex.domain.usecases.auth.IncorrectPasswordException;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import rx.Observable;

public class CloudCardDataStoreImpl implements CloudCardDataStore {
	private final CardApi mUserApi;
	private final DiskCardDataStoreImpl mDiskCardDataStore;
	/**
	 * create() is called anew in each method rather than once here, so each request reads the
	 * settings at that moment.
	 */
	private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

	public CloudCardDataStoreImpl(
			CardApi userApi,
			DiskCardDataStoreImpl diskCardDataStore,
			ApiSettingsDatastoreFactory apiSettingsDatastore) {

		mUserApi = userApi;
		mDiskCardDataStore = diskCardDataStore;
		mApiSettingsDatastoreFactory = apiSettingsDatastore;
	}


	@Override
	public Observable<List<UserVehicleEntity>> getVehicles(final String cardNumber) {
		// Paths are appended without a separator, so the base URL must end with a slash; for base
		// B/ and card 123 the request goes to B/api/v2/clients/123/vehicles.
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			return mUserApi.getVehicles(apiSettings.getBaseUrl() + "api/v2/clients/" + cardNumber + "/vehicles")
					.flatMap(new rx.functions.Func1<Result<List<UserVehicleEntity>>, Observable<List<UserVehicleEntity>>>() {
						@Override
						public Observable<List<UserVehicleEntity>> call(final Result<List<UserVehicleEntity>> listResult) {
							// The Result is rewrapped so the shared transformation can reduce it
							// to the list or an error, while listResult stays reachable below for
							// its headers.
							return Observable
                                    .just(listResult)
                                    .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
                                    .flatMap(new rx.functions.Func1<List<UserVehicleEntity>, Observable<List<UserVehicleEntity>>>() {
                                        @Override
                                        public Observable<List<UserVehicleEntity>> call(List<UserVehicleEntity> userVehicleEntities) {
											// Server time comes from the response headers, falling back to the raw response
											String serverTime = null;
											// response() is null when the Result holds only a
											// network error, hence the check; serverTime then
											// stays null.
											Response response = listResult.response();
											if (response != null) {
												serverTime = response.headers().get("X-Server-Time");
												if (serverTime == null) {
													serverTime = response.raw().headers().get("X-Server-Time");
												}
											}
											// Each vehicle is tagged with the requested card
											// number and given a primary key from its plate plus
											// that card before it is stored.
											for (UserVehicleEntity v : userVehicleEntities) {
												v.setCardNumber(cardNumber);
												v.setPrimaryKeyId(v.getLicensePlateNumber(), cardNumber);
												// Only vehicles with a transaction get the server
												// time, which is null if neither header lookup found
												// it.
												if (v.getTransaction() != null) {
													v.getTransaction().setServerTime(serverTime);
												}
											}
											// The emitted list is whatever putVehicles emits after
											// storing, not the server list itself.
											return mDiskCardDataStore.putVehicles(userVehicleEntities);
                                        }
                                    });
						}
					});
		});
	}

	@Override
	public Observable<CardEntity> activateCard(String cardNr, String pin) {
		// The body is built once outside the chain, so resubscribing resends the same card number
		// and PIN.
		final ActivateCardBody activateCardBody = new ActivateCardBody();
		activateCardBody.setCardNumber(cardNr);
		activateCardBody.setPassword(pin);
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			return mUserApi.activateCard(apiSettings.getBaseUrl() + "api/v2/activate", activateCardBody)
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
		});
	}

	@Override
	public Observable<ActiveTransactionEntity> getActiveTransaction(final String transaction) {
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			// Example: transaction 42 gives api/v2/transactions/42/costs after the base URL.
			return mUserApi.getActiveTransaction(apiSettings.getBaseUrl() + "api/v2/transactions/" + transaction +"/costs")
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
		});
	}

	@Override
	public Observable<CardEntity> getClient(final String userCookie) {
		// The request carries no card or cookie; userCookie is only attached to the returned
		// entity before it is saved.
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			return mUserApi.getClient(apiSettings.getBaseUrl() + "api/v2/account")
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
					.map(new rx.functions.Func1<CardEntity, CardEntity>() {
						@Override
						public CardEntity call(CardEntity cardEntity) {
							// The cookie is set before put, so the stored entity carries it too.
							cardEntity.setCookie(userCookie);
							mDiskCardDataStore.put(cardEntity);
							return cardEntity;
						}
					});
		});
	}

	@Override
    public Observable<TomResponse> getParkHistory() {
        return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
            return mUserApi.getParkHistory(apiSettings.getBaseUrl() + "api/v2/transactions")
                    .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
        });
    }

	@Override
	public Observable<List<UserVehicleEntity>> addVehicle(final String cardNumber, final VehicleBody vehicle) {
        return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			// Unlike getVehicles, the list returned here is not written to disk.
			return mUserApi.addVehicle(apiSettings.getBaseUrl() + "api/v2/clients/" + cardNumber + "/vehicles", vehicle)
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
		});
	}

	@Override
	public Observable<List<UserVehicleEntity>> deleteVehicle(final String cardNumber, final String licensePlate) {
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			return mUserApi.deleteVehicle(apiSettings.getBaseUrl() + "api/v2/clients/" + cardNumber + "/vehicles" + "/" + licensePlate)
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
		});
	}

	@Override
	public Observable<Boolean> forgotPassword(final String cardNumber, String push_token) {
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			// This call skips the shared Result transformation because CardApi returns a plain
			// ResponseBody here; true is emitted when a body is present and false when it is null.
			return mUserApi
					.forgotPassword(apiSettings.getBaseUrl() + "api/password/forgot", cardNumber, push_token)
					.flatMap(new rx.functions.Func1<ResponseBody, Observable<Boolean>>() {
						@Override
						public Observable<Boolean> call(ResponseBody responseBody) {
							return Observable.just(responseBody != null);
						}
					});
		});
	}

	@Override
	public Observable<CardLoginMethodEntity> validateCard(final String cardNumber) {
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
			return mUserApi.validateCard(apiSettings.getBaseUrl() + "api/v2/login", cardNumber)
					.compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
		});
	}

	@Override
	public Observable<CardEntity> login(final String cardNumber, final String password) {
		// Uses httpErrorHandling rather than the Result variant so the next step still sees the
		// Response and can read its Set-Cookie header; the body is cast to CardEntity.
		return mApiSettingsDatastoreFactory.create().apiSettings()
				.flatMap((ApiSettingsEntity apiSettings) -> mUserApi.login(apiSettings.getBaseUrl() + "api/v2/login", cardNumber, password)
						.compose(ObservableTransformations.httpErrorHandling())
                        .flatMap((Response response) -> {
                            CardEntity cardEntity = (CardEntity) response.body();
                            // Keep only the cookie value, without its attributes
                            String cook = response.headers().get("Set-Cookie");
                            // OkHttp's headers().get returns the last Set-Cookie value, so only
                            // one cookie is kept; without a usable header the entity keeps the
                            // cookie it came with.
                            if (cook != null && !cook.isEmpty() && cardEntity != null) {
                                // Example: a header of sid=abc; Path=/; HttpOnly is stored as
                                // sid=abc.
                                cardEntity.setCookie(cook.split(";")[0]);
                            }
                            return Observable.just(cardEntity);
                        })
                        .flatMap(new rx.functions.Func1<CardEntity, Observable<CardEntity>>() {
                            @Override
                            public Observable<CardEntity> call(CardEntity cardEntity) {
                                mDiskCardDataStore.put(cardEntity);
                                return Observable.just(cardEntity);
                            }
                        })
                );
	}

	@Override
	public Observable<Boolean> logout(final String cookie) {
		// The cookie argument is not sent; only the URL reaches the server.
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
            return mUserApi.logout(apiSettings.getBaseUrl() + "api/v2/logout");
		}).compose(ObservableTransformations.resultToResponseWithHttpErrorHandling()).flatMap((TomResponse response) -> {
            return Observable.just(Boolean.TRUE);
        });
	}

	@Override
	public Observable<Boolean> setPassword(final String cardNumber, String oldPassword, final String newPassword) {
		// Both passwords travel in the JSON body, while the card number goes into the path.
		final SetPasswordBody setPasswordBody = new SetPasswordBody(oldPassword, newPassword);
		return mApiSettingsDatastoreFactory.create().apiSettings().flatMap((ApiSettingsEntity apiSettings) -> {
		    // The placeholder is filled by plain string replace, since an absolute @Url gives
		    // Retrofit no @Path to bind; card 123 yields api/v2/account/123/password.
		    return mUserApi
                    .setPassword(apiSettings.getBaseUrl() + "api/v2/account/{card_number}/password".replace("{card_number}", cardNumber), setPasswordBody);
		}).flatMap(new rx.functions.Func1<Response<ResponseBody>, Observable<Boolean>>() {
			@Override
			public Observable<Boolean> call(Response<ResponseBody> responseBodyResponse) {
				// Success needs exactly status 200, so another 2xx such as 204 counts as failure.
				boolean isSuccessful = responseBodyResponse != null && responseBodyResponse.isSuccessful() && responseBodyResponse.code() == 200;
				if (!isSuccessful) {
					// 400 means a wrong password, anything above that is treated as the server being down
					int responseCode = responseBodyResponse != null ? responseBodyResponse.code() : -1;
					// Examples: 401 or 503 give HttpServerDownException, while 204, or a null
					// response read as -1, fall through to a plain Exception.
					Exception e = responseCode == 400 ? new IncorrectPasswordException() : responseCode > 400 ? new HttpServerDownException() : new Exception();
					return Observable.error(e);
				} else {
					return Observable.just(Boolean.TRUE);
				}
			}
		});

	}
}
