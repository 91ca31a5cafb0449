/*
 * Starts and stops parking sessions against the remote API and attaches device monitoring data to
 * each request. Each public method first loads a MonitoringDataModel, using an empty model if that
 * load fails. It stamps the caller's GPS accuracy onto the model and passes it to a private
 * helper. The helper builds a ParkApi service from the cookie and waits for the API settings to
 * give the base URL. It then sends the request with the monitoring fields spread into separate
 * arguments and unwraps the Retrofit Result stream into response entities. Nothing is sent until
 * the returned observable is subscribed.
 */
package com.qualadex.data.usecases.park.dataSource.cloud;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.monitoring.MonitoringDataModel;
import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.datasource.DiskApiSettingsDatastore;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.ParkApi;
import com.qualadex.data.usecases.park.entities.ParkResponseEntity;
import com.qualadex.data.usecases.park.entities.StopParkResponseEntity;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import parking3.ParkingService;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.functions.Func1;

public class CloudParkDataStoreImpl implements CloudParkDataStore {

    /**
     * Builds a ParkApi service on every call, bound to the cookie passed in.
     */
    private final ServiceGenerator mServiceGenerator;
    /**
     * Supplies the API settings that hold the base URL and, for stopping, the disk store that
     * emits the device UUID.
     */
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ParkingService mUserRepository;
    private final CardDataRepository mUserDateRepository;
    private final ParkDataMapper mParkDataMapper;
    /**
     * Source of the device data sent with every park and depart request.
     */
    private final MonitoringDataRepository mMonitoringDataRepository;

    public CloudParkDataStoreImpl(ServiceGenerator generator, ApiSettingsDatastoreFactory factory, ParkingService userRepository, CardDataRepository userDateRepository, ParkDataMapper mapper, MonitoringDataRepository monitoryRepo) {
        this.mServiceGenerator = generator;
        this.mApiSettingsDatastoreFactory = factory;
        this.mUserRepository = userRepository;
        this.mUserDateRepository = userDateRepository;
        this.mParkDataMapper = mapper;
        this.mMonitoringDataRepository = monitoryRepo;
    }

    /**
     * Uses the given monitoring model, or a fresh one when it is null, so every monitoring
     * argument has a source. The explicit latitude and longitude are the parking position. The
     * user position and accuracy come from the model.
     */
    private Observable<ParkResponseEntity> parkWithMonitoring(String userCookie, String licensePlate, String sellingPointId, String suggestedSellingpointId, double latitude, double longitude, String usageId, MonitoringDataModel monitoringDataModel) {
        // The service is created when this method runs, before subscription, so the cookie is
        // fixed at that point.
        ParkApi service = mServiceGenerator.createService(ParkApi.class, userCookie);

        final MonitoringDataModel finalData = (monitoringDataModel != null ? monitoringDataModel : new MonitoringDataModel());

        // Each subscription fetches the settings again, and a request goes out for every settings
        // value emitted. The path is appended with no separator, so the base URL must end with a
        // slash: a base of "x/" gives "x/api/v2/park".
        return this.mApiSettingsDatastoreFactory.create()
                .apiSettings()
                .flatMap(s -> service.park(
                        s.getBaseUrl() + "api/v2/park",
                        licensePlate,
                        sellingPointId,
                        suggestedSellingpointId,
                        latitude,
                        longitude,
                        usageId,
                        finalData.getAppVersion(),
                        finalData.getPlatform(),
                        finalData.getDeviceName(),
                        finalData.getOsVersion(),
                        finalData.getDeviceToken(),
                        finalData.getUserLatitude(),
                        finalData.getUserLongitude(),
                        finalData.getGpsAccuracy(),
                        finalData.isLocationPermission(),
                        finalData.isRooted(),
                        finalData.getFreeMemory(),
                        finalData.getTotalMemory(),
                        finalData.getConnectionType()
                ))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
    }

    /**
     * Sends the depart request for the given vehicle; stopPark fills this argument with the
     * licence plate. The request runs only after the disk store emits a device UUID and then the
     * API settings emit. If either stage fails or completes empty, no request is sent.
     */
    private Observable<StopParkResponseEntity> stopParkWithMonitoring(String userCookie, String vehicleId, MonitoringDataModel monitoringData) {
        ParkApi service = mServiceGenerator.createService(ParkApi.class, userCookie);

        final DiskApiSettingsDatastore diskDatastore = this.mApiSettingsDatastoreFactory.createDiskDataStore();
        final MonitoringDataModel finalData = (monitoringData != null ? monitoringData : new MonitoringDataModel());

        return diskDatastore.getDeviceUUIDObservable()
                .flatMap(new Func1<String, Observable<Result<StopParkResponseEntity>>>() {
                    @Override
                    public Observable<Result<StopParkResponseEntity>> call(String s) {
                        return mApiSettingsDatastoreFactory.create()
                                .apiSettings()
                                .flatMap(apiSettings -> {
                                    // Unlike park, the path is "api/depart" and no parking
                                    // position is sent, only the vehicle and the monitoring
                                    // fields.
                                    return service.stopPark(
                                            apiSettings.getBaseUrl() + "api/depart",
                                            vehicleId,
                                            finalData.getAppVersion(),
                                            finalData.getPlatform(),
                                            finalData.getDeviceName(),
                                            finalData.getOsVersion(),
                                            finalData.getDeviceToken(),
                                            finalData.getUserLatitude(),
                                            finalData.getUserLongitude(),
                                            finalData.getGpsAccuracy(),
                                            finalData.isLocationPermission(),
                                            finalData.isRooted(),
                                            finalData.getFreeMemory(),
                                            finalData.getTotalMemory(),
                                            finalData.getConnectionType()
                                    );
                                });
                    }
                })
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());
    }

    /**
     * If loading monitoring data fails, the chain continues with an empty model, so a monitoring
     * error does not stop the park request.
     */
    @Override
    public Observable<ParkResponseEntity> park(String userCookie, String licensePlate, String sellingPointId, String suggestedSellingpointId, double latitude, double longitude, String usageId, double gpsAccuracy) {
        return mMonitoringDataRepository
                .getMonitoringData()
                .onErrorReturn(new Func1<Throwable, MonitoringDataModel>() {
                    @Override
                    public MonitoringDataModel call(Throwable throwable) {
                        return new MonitoringDataModel();
                    }
                })
                .flatMap(new Func1<MonitoringDataModel, Observable<ParkResponseEntity>>() {
                    @Override
                    public Observable<ParkResponseEntity> call(MonitoringDataModel monitoringDataModel) {

                        // A null model skips the accuracy stamp, and parkWithMonitoring then
                        // substitutes a fresh model, so the caller's gpsAccuracy is not sent in
                        // that case.
                        if (monitoringDataModel != null) {
                            monitoringDataModel.setGpsAccuracy(gpsAccuracy);
                        }

                        return parkWithMonitoring(userCookie, licensePlate, sellingPointId, suggestedSellingpointId, latitude, longitude, usageId, monitoringDataModel);
                    }
                });
    }

    /**
     * Mirrors park: a monitoring load error becomes an empty model, the caller's accuracy is
     * stamped on it, and the plate is passed on as the vehicle id.
     */
    @Override
    public Observable<StopParkResponseEntity> stopPark(String userCookie, String licensePlate, double gpsAccurancy) {
        return mMonitoringDataRepository
                .getMonitoringData()
                .onErrorReturn(new Func1<Throwable, MonitoringDataModel>() {
                    @Override
                    public MonitoringDataModel call(Throwable throwable) {
                        return new MonitoringDataModel();
                    }
                })
                .flatMap(new Func1<MonitoringDataModel, Observable<StopParkResponseEntity>>() {
                    @Override
                    public Observable<StopParkResponseEntity> call(MonitoringDataModel monitoringDataModel) {
                        // Same null rule as park: the accuracy is dropped and the helper supplies
                        // a fresh model.
                        if (monitoringDataModel != null) {
                            monitoringDataModel.setGpsAccuracy(gpsAccurancy);
                        }
                        return stopParkWithMonitoring(userCookie, licensePlate, monitoringDataModel);
                    }
                });
    }
}
