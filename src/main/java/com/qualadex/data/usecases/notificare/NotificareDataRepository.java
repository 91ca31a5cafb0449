/*
 * Connects stored cards to the Notificare push SDK and to a segment HTTP endpoint. Segment calls
 * chain three lookups: the card's cookie from the disk card store, the device UUID from disk
 * settings, and the API settings for the base URL. They then post through a NotificareApi service
 * built with that cookie. Device registration and tags go straight to Notificare.shared() with
 * callbacks. Unregistering a card finds it in the disk list and removes its tags. It then logs the
 * card out in the cloud and deletes its cookie, user record and vehicles.
 */
package com.qualadex.data.usecases.notificare;

import tagging.TagService;

import re.notifica.util.Log;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.entities.CardEntity;

import auth.AuthRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.functions.Action1;

import re.notifica.Notificare;
import re.notifica.NotificareCallback;
import re.notifica.NotificareError;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;

import util.Codecs;

public class NotificareDataRepository implements TagService {


    private static final String TAG = NotificareDataRepository.class.getSimpleName();
    private final ServiceGenerator mServiceGenerator;
    private final CardDatastoreFactory mUserDataStore;
    private final ApiSettingsDatastoreFactory mApiSettings;
    private AuthRepository authRepository;

    public NotificareDataRepository(ServiceGenerator serviceGenerator, CardDatastoreFactory userDataStore, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, AuthRepository authRepository) {
        this.mServiceGenerator = serviceGenerator;
        this.mUserDataStore = userDataStore;
        this.mApiSettings = apiSettingsDatastoreFactory;
        this.authRepository = authRepository;
    }


    /**
     * Each nested flatMap starts only after the previous lookup emits. The segment name is run
     * through ParamCodec.encode before it goes into the form field.
     */
    private Observable<Result<Void>> removeFromSegmentObservable(String cardNumber, String segment) {
        return this.mUserDataStore.createDiskDataStore().getCardCookie(cardNumber).flatMap(userCookie -> {
            return mApiSettings.createDiskDataStore().getDeviceUUIDObservable().flatMap(deviceUuid -> {
                Observable<ApiSettingsEntity> apiSettingsEntityObservable = mApiSettings.create().apiSettings();
                return apiSettingsEntityObservable.flatMap(settings -> {
                    return mServiceGenerator.createService(NotificareApi.class, userCookie).removeFromSegment(settings.getBaseUrl() + "api/user-remove-segment", deviceUuid, Codecs.ParamCodec.encode(segment, true));
                });
            });
        });
    }


    @Override
    public void addTags(String... tags) {
        // Delegates with a null callback, so the outcome of adding tags is not reported to anyone.
        addTags(null, tags);
    }


    @Override
    public void addToSegment(String cardNumber, String segment) {
        // Subscribing here starts the request; success and failure are only logged, and nothing is
        // returned to the caller.
        addToSegmentObs(cardNumber, segment)
                .subscribe(d -> {
                    Log.d(TAG, "addToSegment: adden to " + segment);
                }, e -> {
                    Log.d(TAG, "addToSegment: fail");
                    e.printStackTrace();
                });
    }

    /**
     * Same lookup chain as the removal path, but it posts to the register-segment endpoint.
     */
    public Observable<Boolean> addToSegmentObs(String cardNumber, String segment) {
        return this.mUserDataStore.createDiskDataStore().getCardCookie(cardNumber).flatMap(userCookie -> {
            return mApiSettings.createDiskDataStore().getDeviceUUIDObservable().flatMap(deviceUuid -> {
                Observable<ApiSettingsEntity> apiSettingsEntityObservable = mApiSettings.create().apiSettings();
                return apiSettingsEntityObservable.flatMap(settings -> {
                    return mServiceGenerator.createService(NotificareApi.class, userCookie).addToSegment(settings.getBaseUrl() + "api/user-register-segment", deviceUuid, Codecs.ParamCodec.encode(segment, true));
                });
            });
        }).flatMap(it -> {
            // Each Result from the POST becomes true; the Result itself is not inspected. Errors
            // from the cookie, UUID or settings lookups still reach onError.
            return Observable.just(true);
        });
    }

    @Override
    public void registerUser(String cardNumber, TagService.RegistrationCallback onSuccessCallback) {
        // Registration is silently skipped when there is no card number or Notificare.shared()
        // returns null.
        if (cardNumber != null && Notificare.shared() != null) {
            try {
                // The disk store's device UUID is read twice and passed as both the second and
                // third arguments. The card number is the first argument.
                Notificare.shared().registerDevice(cardNumber, mApiSettings.createDiskDataStore().getDeviceUUID(), mApiSettings.createDiskDataStore().getDeviceUUID(), new NotificareCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "registerUser onSuccess: " + s);
                        if (onSuccessCallback != null)
                            onSuccessCallback.onRegistered(s);
                        // After a successful registration, the "Android" tag is added through the
                        // no-callback overload, which skips it if the device already has that tag.
                        addTags("Android");
                    }

                    @Override
                    public void onError(NotificareError notificareError) {
                        Log.d(TAG, "registerUser onError: " + notificareError.getMessage());
                        notificareError.printStackTrace();
                    }
                });
            } catch (NullPointerException npe) {
            }
        }
    }


    /**
     * Fire-and-forget removal: subscribing starts the chain, and both outcomes are only logged.
     */
    public void removeFromSegment(String cardNumber, String segment) {
        removeFromSegmentObservable(cardNumber, segment)
                .subscribe(new Action1<Result<Void>>() {
                    @Override
                    public void call(Result<Void> result) {
                        Log.d(TAG, "removeFromSegment: success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d(TAG, "removeFromSegment: fail");
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void removeTag(String tag) {
        Notificare.shared().removeDeviceTag(tag, new NotificareCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.d(TAG, "removeTag onSuccess: ");
            }

            @Override
            public void onError(NotificareError notificareError) {
                notificareError.printStackTrace();
                Log.d(TAG, "onError onSuccess: ");
            }
        });
    }

    @Override
    public Observable<Boolean> unRegisterAllUsers() {
        // Emits each stored card separately and unregisters each one. The flatMap merges all
        // results into one stream of the Booleans emitted by unRegisterUser.
        return mUserDataStore.createDiskDataStore().getCards()
                .flatMapIterable(userEntities -> userEntities)
                .flatMap(user -> unRegisterUser(user.getCardNumber()));
    }

    @Override
    public Observable<Boolean> unRegisterUser(String cardNumber) {
        // Loads all stored cards and picks the first whose number equals cardNumber. A card's
        // number must be non-null, because equals is called on it.
        return this
                .mUserDataStore.createDiskDataStore().getCards().flatMap(userEntities -> {

                    CardEntity userEntity = null;
                    for (CardEntity u : userEntities) {
                        if (u.getCardNumber().equals(cardNumber)) {
                            userEntity = u;
                            break;
                        }
                    }

                    CardEntity finalUserEntity = userEntity;
                    return this.mApiSettings.create().apiSettings().flatMap(apiSettingsEntity -> {
                        //Alleen wanneer de laatste user verwijderd wordt, wordt het segment van Notificare verwijderd
                        if (finalUserEntity == null) {
                            // An unknown card number yields an empty stream, so none of the later
                            // tag removal, logout or deletion steps run.
                            return Observable.<CardEntity>empty();
                        } else if (userEntities.size() > 1) {
                            // With more than one stored card, the card passes on without touching
                            // the "NuIngelogd" segment. For example, with two cards stored,
                            // removing one keeps the device in the segment.
                            return Observable.just(finalUserEntity);
                        } else {
                            return removeFromSegmentObservable(finalUserEntity.getCardNumber(), Codecs.ParamCodec.encode("NuIngelogd", true)).flatMap(r -> {
                                return Observable.just(finalUserEntity);
                            });
                        }
                    });
                })
                .doOnNext(userEntity -> {
                    // Both tags are removed only when the card number, the vehicle and the plate
                    // number are all present. If the plate is missing, neither tag is removed.
                    if (userEntity != null && userEntity.getCardNumber() != null && userEntity.getCardVehicle() != null && userEntity.getCardVehicle().getLicensePlateNumber() != null) {
                        removeTag(userEntity.getCardNumber());
                        removeTag(userEntity.getCardVehicle().getLicensePlateNumber());
                    }
                })
                .flatMap(userEntity -> {

                    // Order matters: cloud logout first, then the local cookie, user record and
                    // vehicles are deleted. A failed logout therefore leaves all local data in
                    // place.
                    return this.mUserDataStore.createAuthenticatedCloudDataStore(userEntity.getCookie())
                            .logout(userEntity.getCardNumber())
                            .flatMap(aBoolean -> {
                                authRepository.deleteCardCookie(userEntity.getCookie());
                                return this.mUserDataStore.createDiskDataStore().removeUser(userEntity.getCardNumber());
                            }).flatMap(aBoolean -> {
                                return this.mUserDataStore.createDiskDataStore().removeVehicles(userEntity.getCardNumber());
                            });
                });
    }

    @Override
    public void addTags(TagService.TagCallback callback, String... tags) {
        // Compares the requested tags with the device's current tags so that only missing ones are
        // sent. For example, with existing {"Android"}, a request for "Android" and "X" sends only
        // ["X"].
        Set<String> existingTags = Notificare.shared().getDeviceTags();
        List<String> receivedTags = new ArrayList<String>();
        for (String s : tags) {
            if (!existingTags.contains(s)) {
                receivedTags.add(s);
            }
        }
        // When every tag already exists, no SDK call is made and the callback gets success with
        // true right away.
        if (receivedTags.size() == 0) {
            if (callback != null) callback.onSuccess(true);
            return;
        }

        Notificare.shared().addDeviceTags(receivedTags, new NotificareCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                Log.d(TAG, "addDeviceTags onSuccess: ");
                if (callback != null) callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(NotificareError notificareError) {
                Log.d(TAG, "addDeviceTags onError: ");
                if (callback != null) callback.onError(notificareError);
            }
        });
    }
}
