/*
 * Fetches parking areas and sends municipality reports over the network, reading the API settings
 * first in every method to get the base URL. Area lookups call the fare endpoint with the
 * coordinates and write each returned area into the disk datastore, so the local cache fills as a
 * side effect of cloud reads. A successful municipality report is also recorded on disk, which
 * lets the disk side answer whether a city has been reported.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.parkingArea.ParkingAreaApi;
import com.qualadex.data.usecases.parkingArea.entities.AreaEntity;
import com.qualadex.data.usecases.parkingArea.entities.CityReportEntity;

import rx.functions.Action1;
import rx.functions.Func1;

import rx.Observable;

public class CloudParkingAreaDatastore implements ParkingAreaDatastore.Cloud, ParkingAreaDatastore {

    private final ServiceGenerator serviceGenerator;
    /**
     * All cache writes from this class go through this disk datastore.
     */
    private DiskParkingAreaDatastore mDiskParkingAreaDatastore;
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

    public CloudParkingAreaDatastore(ServiceGenerator serviceGenerator, DiskParkingAreaDatastore diskParkingAreaDatastore, ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
        this.serviceGenerator = serviceGenerator;
        mDiskParkingAreaDatastore = diskParkingAreaDatastore;
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
    }

    @Override
    public Observable<AreaEntity> parkingArea(final double latitude, final double longitude) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap(new Func1<ApiSettingsEntity, Observable<AreaEntity>>() {
                    @Override
                    public Observable<AreaEntity> call(ApiSettingsEntity apiSettings) {
                        // The path is appended to the base URL with no separator, so the settings
                        // value needs a trailing slash. resultToResponseWithHttpErrorHandling
                        // turns the Result stream into a stream of AreaEntity.
                        return serviceGenerator.createService(ParkingAreaApi.class).getParkingArea(apiSettings.getBaseUrl() + "api/fare", latitude, longitude)
                                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
                    }
                }).doOnNext(new Action1<AreaEntity>() {
                    @Override
                    public void call(AreaEntity areaEntity) {
                        mDiskParkingAreaDatastore.storeParkingArea(areaEntity);
                    }
                });
    }

    @Override
    public Observable<TomResponse> reportParkingArea(String serverApi, final double latitude, final double longitude, final String municipality) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap(new Func1<ApiSettingsEntity, Observable<TomResponse>>() {
                    @Override
                    public Observable<TomResponse> call(ApiSettingsEntity apiSettings) {
                        // Uses the createService overload that also takes serverApi, unlike the
                        // area lookups.
                        return serviceGenerator.createService(ParkingAreaApi.class, serverApi).reportCity(apiSettings.getBaseUrl() + "api/report-unconnected-municipality", latitude, longitude, municipality)
                                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling())
                                .doOnNext(new Action1<TomResponse>() {
                                    @Override
                                    public void call(TomResponse response) {
                                        // A report is stored only for a non-null, successful
                                        // response with a municipality. The stored entity is what
                                        // isCityReported on the disk side counts.
                                        if(response != null && response.isSuccess()) {
                                            if(municipality != null) {
                                                mDiskParkingAreaDatastore.put(new CityReportEntity(municipality));
                                            }
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Makes the same request and the same cache write as the two-argument overload.
     */
    @Override
    public Observable<AreaEntity> parkingArea(String serverUrl, String areaManagerId, final double latitude, final double longitude) {
        return mApiSettingsDatastoreFactory.create().apiSettings()
                .flatMap(new Func1<ApiSettingsEntity, Observable<AreaEntity>>() {
                    @Override
                    public Observable<AreaEntity> call(ApiSettingsEntity apiSettings) {
                        return serviceGenerator.createService(ParkingAreaApi.class)
                                .getParkingArea(apiSettings.getBaseUrl() + "api/fare", latitude, longitude)
                                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
                    }
                })
                .doOnNext(new Action1<AreaEntity>() {
                    @Override
                    public void call(AreaEntity areaEntity) {
                        mDiskParkingAreaDatastore.storeParkingArea(areaEntity);
                    }
                });
    }

}
