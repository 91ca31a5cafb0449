/*
 * Fetches parking garage data over the network. Each method first reads API settings from a
 * freshly created settings datastore, appends a fixed path to the settings' base URL and calls
 * GaragesApi. It then runs the shared transformer, which turns each Retrofit Result into its body,
 * as the return types require. flatMap sends one request per settings value emitted, so no request
 * is sent until the settings lookup emits.
 */
package com.qualadex.data.usecases.garages.datasource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.garages.GaragesApi;
import com.qualadex.data.usecases.garages.entities.ParkingCapacityEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageDetailEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageEntity;

import java.util.List;

import rx.Observable;

public class CloudParkingGarageDatastore implements ParkginGaragesDataStore {

    private final GaragesApi mGaragesApi;
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

    public CloudParkingGarageDatastore(GaragesApi garagesApi, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
        mGaragesApi = garagesApi;
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
    }

    /**
     * The base URL and path are joined with no separator, so the base must end in a slash: base B/
     * and id 42 give B/api/v2/parking_garages/42. The id is inserted unchanged, so it must already
     * be fit for a URL path.
     */
    @Override
    public Observable<ParkingGarageDetailEntity> getGarage(String id) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap((ae) -> mGaragesApi.getGarage(ae.getBaseUrl() + "api/v2/parking_garages/" + id))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
    }

    /**
     * Uses the getGarage path plus /available_capacity; for example, base B/ and id 42 give
     * B/api/v2/parking_garages/42/available_capacity.
     */
    @Override
    public Observable<ParkingCapacityEntity> getGarageAvailability(String id) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap((ae) -> mGaragesApi.getGarageCapacity(ae.getBaseUrl() + "api/v2/parking_garages/" + id + "/available_capacity"))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
    }

    /**
     * Requests B/api/v2/parking_garages with the coordinates as query parameters, then unwraps the
     * response entity so subscribers receive the garage list itself rather than the wrapper.
     */
    @Override
    public Observable<List<ParkingGarageEntity>> getGarages(double latitude, double longitude) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap((ae) -> mGaragesApi.getGarages(ae.getBaseUrl() + "api/v2/parking_garages", latitude, longitude))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
                .flatMap((result) -> Observable.just(result.getParkingGarages()));
    }
}
