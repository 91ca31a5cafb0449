/*
 * Implements the parking service by combining disk and cloud data stores with the card mapper, and
 * returns RxJava observables of mapped models. Vehicle and transaction calls for a card first read
 * its stored cookie from disk, open an authenticated cloud data store with it, and then map the
 * returned entities. Login hands the new cookie to the auth repository before fetching vehicles.
 * Disk state such as the active vehicle and the stored cards is shared across calls, so
 * getVehicles compares against the disk's active vehicle, and updateCards clears the stored cards
 * before refetching them.
 */
package com.qualadex.data.usecases.cards.repository;

import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.body.VehicleBody;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.CardLoginMethodEntity;
import com.qualadex.data.usecases.cards.mapper.CardDataMapper;

import java.util.List;
import java.util.Set;

import api.model.Vehicle;
import api.model.VehicleLookupResult;

import util.StringUtils;

import auth.AuthRepository;

import parking2.Cost;

import parking3.ParkingService;

import rx.functions.Func1;

import re.notifica.Notificare;

import rx.Observable;

public class CardDataRepository implements ParkingService {

    /**
     * Hands out disk, plain cloud and cookie-authenticated cloud stores; a store is requested from
     * it on every call instead of being held.
     */
    private final CardDatastoreFactory mCardDatastoreFactory;
    private final CardDataMapper mCardDataMapper;

    private AuthRepository authRepository;

    public CardDataRepository(CardDatastoreFactory cardDatastoreFactory, CardDataMapper cardDataMapper, AuthRepository authRepository) {
        mCardDatastoreFactory = cardDatastoreFactory;
        mCardDataMapper = cardDataMapper;
        this.authRepository = authRepository;
    }

    @Override
    public Observable<Boolean> activateCard(String cardNumber, String code) {
        // Emits true only when the server returns a cookie object carrying a card number; a null
        // cookie, or one without a number, emits false rather than an error.
        return mCardDatastoreFactory.createCloudDataStore()
                .activateCard(cardNumber, code)
                .flatMap((cardCookie) -> Observable.just(cardCookie != null && cardCookie.getCardNumber() != null));
    }

    public void addParkTime(String cardnumber, int minutes) {
        // Acts on the disk data store alone and returns nothing for callers to observe.
        mCardDatastoreFactory.createDiskDataStore().addParkTime(cardnumber, minutes);
    }

    @Override
    public Observable<List<Vehicle>> addVehicle(final String cardnumber, String licensePlate) {
        VehicleBody vehicle = new VehicleBody();
        vehicle.setLicensePlateNumber(licensePlate);
        // The cookie read from disk authorizes the cloud call, and the server's returned vehicle
        // list is mapped with the given card number.
        return mCardDatastoreFactory.createDiskDataStore()
                .getCardCookie(cardnumber)
                .flatMap(new Func1<String, Observable<List<UserVehicleEntity>>>() {
                    @Override
                    public Observable<List<UserVehicleEntity>> call(String cookie) {
                        return mCardDatastoreFactory.createAuthenticatedCloudDataStore(cookie).addVehicle(cardnumber, vehicle);
                    }
                }).flatMap(new Func1<List<UserVehicleEntity>, Observable<List<Vehicle>>>() {
                    @Override
                    public Observable<List<Vehicle>> call(List<UserVehicleEntity> userVehicleEntities) {
                        return Observable.just(mCardDataMapper.transform(userVehicleEntities, cardnumber));
                    }
                });
    }

    @Override
    public Observable<VehicleLookupResult> authenticateUserCard(final String cardNumber, final String password) {
        return mCardDatastoreFactory.createCloudDataStore()
                .login(cardNumber, password)
                .flatMap((cardEntity) -> {
                    // The new cookie reaches the auth repository before any of the vehicle calls
                    // that follow.
                    authRepository.addCardCookie(cardEntity.getCookie());
                    return mCardDatastoreFactory
                            .createAuthenticatedCloudDataStore(cardEntity.getCookie())
                            .getVehicles(cardNumber)
                            .flatMapIterable((obs) -> obs)
                            .filter(userVehicleEntity -> userVehicleEntity.getGuest() == 0)
                            .flatMap((userVehicleEntity) -> setActiveVehicle(cardNumber, userVehicleEntity.getLicensePlateNumber())
                                    .map((userVehicleEntity1) -> cardEntity))
                            .lastOrDefault(cardEntity);
                })
                .map(mCardDataMapper::transform);
    }


    @Override
    public Observable<List<Vehicle>> deleteVehicle(final String cardNumber, String licensePlate) {
        return mCardDatastoreFactory.createDiskDataStore()
                .getCardCookie(cardNumber)
                .flatMap(new Func1<String, Observable<List<UserVehicleEntity>>>() {
                    @Override
                    public Observable<List<UserVehicleEntity>> call(String cookie) {
                        // The server's answer is the updated vehicle list, which is mapped with
                        // the given card number.
                        return mCardDatastoreFactory.createAuthenticatedCloudDataStore(cookie).deleteVehicle(cardNumber, licensePlate);
                    }
                }).flatMap(new Func1<List<UserVehicleEntity>, Observable<List<Vehicle>>>() {
                    @Override
                    public Observable<List<Vehicle>> call(List<UserVehicleEntity> userVehicleEntities) {
                        return Observable.just(mCardDataMapper.transform(userVehicleEntities, cardNumber));
                    }
                });
    }

    public void evictPark(String parkKey) {
        mCardDatastoreFactory.createDiskDataStore().evictParkStatus(parkKey);
    }

    @Override
    public Observable<Boolean> forgotPassword(String email) {
        // The device id from the Notificare SDK is sent together with the email.
        final String deviceId = Notificare.shared().getDeviceId();
        return mCardDatastoreFactory.createCloudDataStore().forgotPassword(email, deviceId);
    }

    @Override
    public Observable<Cost> getActiveTransaction(final String cardnumber, final String transactionId) {
        return mCardDatastoreFactory.createDiskDataStore().getCardCookie(cardnumber).flatMap(new Func1<String, Observable<ActiveTransactionEntity>>() {
            @Override
            public Observable<ActiveTransactionEntity> call(String cookie) {
                return mCardDatastoreFactory.createAuthenticatedCloudDataStore(cookie).getActiveTransaction(transactionId);
            }
        }).flatMap(new Func1<ActiveTransactionEntity, Observable<Cost>>() {
            @Override
            public Observable<Cost> call(ActiveTransactionEntity activeTransactionEntity) {
                // A null entity maps to a null Cost, which RxJava 1 emits as an ordinary value.
                return Observable.just(mCardDataMapper.transform(activeTransactionEntity));
            }
        });
    }

    @Override
    public Observable<Vehicle> getActiveVehicle() {
        // No card number is passed in, so the entity's own stored number becomes the vehicle id.
        return mCardDatastoreFactory.createDiskDataStore().getActiveVehicle().map((userVehicleEntity) ->
                mCardDataMapper.transform(userVehicleEntity, userVehicleEntity.getCardNumber()));
    }

    public Observable<Vehicle> getActiveVehicleFromEntity() {
        // As with getActiveVehicle, the entity's own card number becomes the vehicle id.
        return mCardDatastoreFactory.createDiskDataStore().getActiveVehicleFromEntity().map((userVehicleEntity) ->
                mCardDataMapper.transform(userVehicleEntity, userVehicleEntity.getCardNumber()));
    }

    public Observable<VehicleLookupResult> getCard(String cardNumber) {
        return mCardDatastoreFactory.createDiskDataStore().getCard(cardNumber).map(mCardDataMapper::transform);
    }

    @Override
    public Observable<String> getCardCookie(String cardNumber) {
        return mCardDatastoreFactory.createDiskDataStore().getCardCookie(cardNumber);
    }

    @Override
    public Observable<List<VehicleLookupResult>> getCards() {
        return mCardDatastoreFactory.createDiskDataStore().getCards().map(mCardDataMapper::transformCards);
    }

    @Override
    public Observable<List<VehicleLookupResult>> getCardsFromEntities() {
        return mCardDatastoreFactory.createDiskDataStore().getCardsFromEntities().map(mCardDataMapper::transformCards);
    }

    @Override
    public Observable<VehicleLookupResult> getClient(final String cardnumber) {
        // Unlike the other authenticated calls, the card number itself is passed to
        // createAuthenticatedCloudDataStore instead of a cookie read from disk.
        return mCardDatastoreFactory.createAuthenticatedCloudDataStore(cardnumber).getClient(cardnumber).flatMap(new Func1<CardEntity, Observable<VehicleLookupResult>>() {
            @Override
            public Observable<VehicleLookupResult> call(CardEntity cardEntity) {
                return Observable.just(mCardDataMapper.transform(cardEntity));
            }
        });
    }

    @Override
    public Observable<List<Vehicle>> getVehicles(final String cardnumber) {
        return mCardDatastoreFactory.createDiskDataStore()
                .getCardCookie(cardnumber)
                .flatMap(new Func1<String, Observable<List<UserVehicleEntity>>>() {
                    @Override
                    public Observable<List<UserVehicleEntity>> call(String cookie) {
                        return mCardDatastoreFactory.createAuthenticatedCloudDataStore(cookie).getVehicles(cardnumber);
                    }
                })
                .flatMapIterable((obs) -> obs)
                .flatMap(new Func1<UserVehicleEntity, Observable<UserVehicleEntity>>() {
                    @Override
                    public Observable<UserVehicleEntity> call(UserVehicleEntity userVehicleEntity) {
                        // For every server vehicle the disk's active vehicle is read again and
                        // compared case-insensitively on plate and card number; the resulting flag
                        // is copied by the mapper into the vehicle's valid field.
                        return mCardDatastoreFactory.createDiskDataStore().getActiveVehicle().map(new Func1<UserVehicleEntity, UserVehicleEntity>() {
                            @Override
                            public UserVehicleEntity call(UserVehicleEntity activeVehicle) {
                                final boolean isActive = userVehicleEntity.getLicensePlateNumber().equalsIgnoreCase(activeVehicle.getLicensePlateNumber())
                                        && userVehicleEntity.getCardNumber().equalsIgnoreCase(activeVehicle.getCardNumber());
                                userVehicleEntity.setActive(isActive);
                                return userVehicleEntity;
                            }
                        });
                    }
                })
                .toList()
                .flatMap((userVehicleEntities) -> Observable.just(mCardDataMapper.transform(userVehicleEntities, cardnumber)));
    }

    public Observable<List<Vehicle>> getVehiclesFromDisk(final String mCardNumber) {
        return mCardDatastoreFactory.createDiskDataStore()
                .getVehicles(mCardNumber)
                .flatMap(new Func1<List<UserVehicleEntity>, Observable<List<Vehicle>>>() {
                    @Override
                    public Observable<List<Vehicle>> call(List<UserVehicleEntity> cardEntity) {
                        // Mapped with the given number, which overrides each entity's stored one.
                        return Observable.just(mCardDataMapper.transform(cardEntity, mCardNumber));
                    }
                });
    }

    public Observable<List<Vehicle>> getVehiclesFromDisk() {
        return mCardDatastoreFactory.createDiskDataStore()
                .getVehicles()
                .flatMap((userVehicleEntities) -> Observable.just(mCardDataMapper.transform(userVehicleEntities, null)));
    }

    @Override
    public Observable<Boolean> hasActiveVehicle() {
        return mCardDatastoreFactory.createDiskDataStore().hasActiveVehicle();
    }

    @Override
    public Observable<Boolean> hasParkedVehicles() {
        // Loads every card with its vehicles, which means one cloud fetch per card, and emits true
        // at the first card whose hasCount is true; with no cards it emits false.
        return getCards(true).flatMap((cards) -> {
            boolean hasParkedCars = false;
            for (VehicleLookupResult card : cards) {
                if (card.hasCount()) {
                    hasParkedCars = true;
                    break;
                }
            }
            return Observable.just(hasParkedCars);
        });
    }

    public boolean isParkStausCached(String parkKey, String cardnumber) {
        return mCardDatastoreFactory.isParkStatusCached(parkKey, cardnumber);
    }


    @Override
    public Observable<Vehicle> setActiveVehicle(final String cardNumber, String licensePlate) {
        // Mapped with the requested card number, which overrides the entity's stored one.
        return mCardDatastoreFactory.createDiskDataStore().setActiveVehicle(cardNumber, licensePlate).map(new Func1<UserVehicleEntity, Vehicle>() {
            @Override
            public Vehicle call(UserVehicleEntity userVehicleEntity) {
                return mCardDataMapper.transform(userVehicleEntity, cardNumber);
            }
        });
    }

    @Override
    public Observable<Vehicle> setFirstVehicleActiveWith(String cardnumber) {
        return mCardDatastoreFactory.createDiskDataStore().setFirstVehicleActiveWith(cardnumber).map(new Func1<UserVehicleEntity, Vehicle>() {
            @Override
            public Vehicle call(UserVehicleEntity userVehicleEntity) {
                // Null keeps the entity's own card number as the vehicle id.
                return mCardDataMapper.transform(userVehicleEntity, null);
            }
        });
    }

    @Override
    public Observable<Boolean> setPassword(final String cardnumber, final String password, final String cpassword) {
        return mCardDatastoreFactory.createCloudDataStore().setPassword(cardnumber, password, cpassword);
    }

    @Override
    public Observable<List<VehicleLookupResult>> updateCards(Set<String> cardNumbers) {
        // Runs as soon as updateCards is called, not on subscription, so the stored cards are
        // cleared even if the returned observable is never subscribed or fails.
        mCardDatastoreFactory.createDiskDataStore().evictCards();
        // Each card is refetched from the server through getClient and the results are gathered
        // into one list; a failed fetch errors the whole observable, and an empty set emits an
        // empty list.
        return Observable.from(cardNumbers).flatMap(new Func1<String, Observable<VehicleLookupResult>>() {
            @Override
            public Observable<VehicleLookupResult> call(String cardNumber) {
                return getClient(cardNumber);
            }
        }).toList();
    }

    @Override
    public Observable<String> validateUserCard(final String cardnumber) {
        return mCardDatastoreFactory.createCloudDataStore().validateCard(cardnumber).map(new Func1<CardLoginMethodEntity, String>() {
            @Override
            public String call(CardLoginMethodEntity cardLoginMethodEntity) {
                // Only the login method is taken from the server's answer.
                return StringUtils.nullToEmpty(cardLoginMethodEntity.getLoginMethod());
            }
        });
    }

    @Override
    public Observable<List<VehicleLookupResult>> getCards(final boolean withVehicles) {

        // False skips the per-card vehicle fetch and returns the disk cards as they are.
        if (!withVehicles) {
            return getCards();
        }

        // Attaches each card's vehicles and counts the ones currently parked
        return getCards()
                .flatMapIterable((obs) -> obs)
                .flatMap((card) ->
                        getVehicles(card.getMessage()).map((vehicles) -> {
                            card.setVehicles(vehicles);
                            int count = 0;
                            for (Vehicle vehicle : card.getVehicles()) {
                                // Technical data is present on each mapped vehicle because the
                                // mapper always builds a parking status.
                                if (vehicle.getTechnicalData().isParkedNow()) {
                                    count++;
                                }
                            }
                            card.setCount(count);
                            return card;
                        })
                ).toList();
    }

}
