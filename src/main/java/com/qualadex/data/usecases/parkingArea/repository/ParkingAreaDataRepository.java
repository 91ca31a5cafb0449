/*
 * Serves parking-area lookups and parking-area reports as RxJava 1 Observables. Lookups call a
 * cloud datastore and map each server block through ParkingAreaDataMapper into a
 * ParkingAreaResponse, while city checks use a disk datastore. A report first reads the active
 * vehicle, its card cookie and the point's city from disk, then makes one cloud call, so an error
 * at any step ends the stream. No state is kept beyond the four injected collaborators, and
 * datastores are requested from the factories on each call.
 */
package com.qualadex.data.usecases.parkingArea.repository;

import android.content.Context;

import com.qualadex.data.Connectivity;
import com.qualadex.data.Utils;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.parkingArea.dataSource.ParkingAreaDatastore;
import com.qualadex.data.usecases.parkingArea.dataSource.ParkingAreaDatastoreFactory;
import com.qualadex.data.usecases.parkingArea.mapper.ParkingAreaDataMapper;
import com.qualadex.domain.exception.HttpServerDownException;

import java.util.concurrent.TimeUnit;

import api.ApiException;

import rx.functions.Func1;

import rx.Observable;
import rx.schedulers.Schedulers;

import app.map.ParkingAreaResponse;

import vehicle.VehicleStateProvider;

public class ParkingAreaDataRepository implements VehicleStateProvider {
    /**
     * Debounce quiet period in milliseconds: an item from the cloud source passes only after 100
     * ms with no newer item.
     */
    private static final long DEBOUNCE_TIMEOUT = 100;

    private final Context context;
    private final ParkingAreaDatastoreFactory mParkingAreaDatastoreFactory;
    private final ParkingAreaDataMapper mDataMapper;
    private final CardDatastoreFactory mUserDatastoreFactory;

    public ParkingAreaDataRepository(Context context, ParkingAreaDatastoreFactory parkingAreaDatastoreFactory,
                                     ParkingAreaDataMapper dataMapper,
                                     CardDatastoreFactory userDatastoreFactory) {
        this.context = context;
        this.mParkingAreaDatastoreFactory = parkingAreaDatastoreFactory;
        this.mDataMapper = dataMapper;
        this.mUserDatastoreFactory = userDatastoreFactory;
    }

    @Override
    public Observable<ParkingAreaResponse> getParkingArea(double latitude, double longitude) {
        // Without network, callers get an HttpServerDownException error and no cloud request is
        // made.
        if (!Connectivity.isConnected(context)) {
            return Observable.error(new HttpServerDownException("MKB_GeneralCheckNetworkRetry"));
        }

        // Coordinates go through Utils.round(…, 4) before the request. With the debounce, items
        // arriving at 0 ms and 40 ms yield only the second, emitted at about 140 ms.
        return mParkingAreaDatastoreFactory.createCloudDatastore().parkingArea(Utils.round(latitude, 4), Utils.round(longitude, 4))
                .debounce(DEBOUNCE_TIMEOUT, TimeUnit.MILLISECONDS, Schedulers.io()) // Debouncing logic
                .map(block -> mDataMapper.transform(block));
    }

    @Override
    public Observable<Boolean> isCityReported(double latitude, double longitude) {
        // Uses the raw coordinates and the disk datastore only, with no connectivity check.
        return mParkingAreaDatastoreFactory.createDiskDatastore().isCityReported(latitude, longitude);
    }

    /**
     * Emits the isSuccess flag of the cloud report, or fails with ApiException when no vehicle is
     * active.
     */
    public Observable<Boolean> reportParkingArea(double latitude, double longitude) {
        return mUserDatastoreFactory.createDiskDataStore().hasActiveVehicle()
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean hasActiveVehicle) {
                        if (!hasActiveVehicle) {
                            return Observable.error(new ApiException());
                        } else {
                            // Order matters: the active vehicle's card number keys the cookie
                            // lookup, and that cookie is what the cloud report receives.
                            return mUserDatastoreFactory.createDiskDataStore()
                                    .getActiveVehicle()
                                    .flatMap(new Func1<UserVehicleEntity, Observable<String>>() {
                                        @Override
                                        public Observable<String> call(UserVehicleEntity activeVehicle) {
                                            return mUserDatastoreFactory.createDiskDataStore().getCardCookie(activeVehicle.getCardNumber());
                                        }
                                    })
                                    .flatMap(new Func1<String, Observable<Boolean>>() {
                                        // This parameter holds the getCardCookie result, not a
                                        // card number.
                                        @Override
                                        public Observable<Boolean> call(String cardNumber) {
                                            final ParkingAreaDatastore.Cloud parkingAreaCloudDatastore = mParkingAreaDatastoreFactory.createCloudDatastore();
                                            // The city is looked up with the raw coordinates, but
                                            // the cloud report gets the Utils.round(…, 4) values.
                                            return mParkingAreaDatastoreFactory.createDiskDatastore()
                                                    .getCityFromCoordinates(latitude, longitude)
                                                    .flatMap(city -> parkingAreaCloudDatastore.reportParkingArea(cardNumber,
                                                            Utils.round(latitude, 4), Utils.round(longitude, 4),
                                                            city))
                                                    .flatMap(
                                                            response -> Observable.just(response.isSuccess())
                                                    );
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Endpoint-specific overload: apiUrl and apiKey select the datastore and are passed into every
     * request. It has no connectivity check and no debounce, so each server block is mapped and
     * emitted.
     */
    public Observable<ParkingAreaResponse> getParkingArea(final String apiUrl, String apiKey, double latitude, double longitude) {

        return mParkingAreaDatastoreFactory.create(apiUrl, apiKey)
                .parkingArea(apiUrl, apiKey, Utils.round(latitude, 4), Utils.round(longitude, 4))
                .map(parkingAreaFromServer -> mDataMapper.transform(parkingAreaFromServer));
    }
}
