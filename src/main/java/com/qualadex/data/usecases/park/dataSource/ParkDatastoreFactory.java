/*
 * Holds the collaborators needed by the cloud park data store and hands them to a new
 * CloudParkDataStoreImpl on each createCloudParkDataStore call. The factory keeps no other state,
 * so every store it creates shares the same service generator, settings factory, mapper and
 * repositories.
 */
package com.qualadex.data.usecases.park.dataSource;

import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.dataSource.cloud.CloudParkDataStore;
import com.qualadex.data.usecases.park.dataSource.cloud.CloudParkDataStoreImpl;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import parking3.ParkingService;

public class ParkDatastoreFactory {
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ServiceGenerator mServiceGenerator;
    private final ParkingService mUserRepository;
    private final CardDataRepository userDataRepository;
    private ParkDataMapper mParkDataMapper;
    private final MonitoringDataRepository mMonitoringDataRepository;

    /**
     * Arguments are kept as given, with no null checks; the ParkingService is held in
     * mUserRepository and the CardDataRepository in userDataRepository.
     */
    public ParkDatastoreFactory(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
                                ServiceGenerator serviceGenerator,
                                ParkingService userRepository,
                                CardDataRepository userDataRepository,
                                ParkDataMapper parkDataMapper,
                                MonitoringDataRepository monitoringDataRepository) {
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
        mServiceGenerator = serviceGenerator;
        mUserRepository = userRepository;
        this.userDataRepository = userDataRepository;
        mParkDataMapper = parkDataMapper;
        mMonitoringDataRepository = monitoringDataRepository;
    }

    /**
     * Create {@link CloudParkDataStore} to retrieve data
     */
    public CloudParkDataStore createCloudParkDataStore() {

        // Argument order must match the CloudParkDataStoreImpl constructor. Two stores created in
        // turn are separate objects over the same collaborators.
        return new CloudParkDataStoreImpl(mServiceGenerator, mApiSettingsDatastoreFactory, mUserRepository, userDataRepository, mParkDataMapper, mMonitoringDataRepository);
    }
}
