/*
 * Holds the settings datastore factory and the ServiceGenerator, and combines them into
 * CloudParkingGarageDatastore objects.
 */
package com.qualadex.data.usecases.garages.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.garages.GaragesApi;

public class ParkingGarageDatastoreFactory {

    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ServiceGenerator mServiceGenerator;

    public ParkingGarageDatastoreFactory(ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory, ServiceGenerator mServiceGenerator) {
        this.mApiSettingsDatastoreFactory = mApiSettingsDatastoreFactory;
        this.mServiceGenerator = mServiceGenerator;
    }

    /**
     * Every call asks the ServiceGenerator for a GaragesApi and returns a new datastore. The same
     * settings factory is handed to every datastore built here.
     */
    public CloudParkingGarageDatastore createCloudDataStore() {
        GaragesApi api = mServiceGenerator.createService(GaragesApi.class);
        return new CloudParkingGarageDatastore(api, mApiSettingsDatastoreFactory);
    }

}
