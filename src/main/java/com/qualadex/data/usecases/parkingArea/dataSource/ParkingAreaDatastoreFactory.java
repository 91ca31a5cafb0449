/*
 * Picks where parking area data is read from. The shared disk datastore is used when it already
 * holds the requested area and usage pair; otherwise a new cloud datastore is used. Each cloud
 * datastore built here gets that same disk instance, the service generator and the API settings
 * factory, so both sources work against one local store.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

public class ParkingAreaDatastoreFactory {

    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ServiceGenerator mServiceGenerator;
    private final DiskParkingAreaDatastore mDiskParkingAreaDatastore;

    public ParkingAreaDatastoreFactory(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, ServiceGenerator serviceGenerator, DiskParkingAreaDatastore diskParkingAreaDatastore) {
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
        mServiceGenerator = serviceGenerator;
        mDiskParkingAreaDatastore = diskParkingAreaDatastore;
    }

    /**
     * The cache is checked again on each call, so a pair cached after an earlier miss gets the
     * disk store next time. A miss always builds a fresh cloud store rather than reusing one.
     */
    public ParkingAreaDatastore create(String areaId, String usageId) {
        if (mDiskParkingAreaDatastore.isCached(areaId, usageId)){
            return mDiskParkingAreaDatastore;
        } else {
            return new CloudParkingAreaDatastore(mServiceGenerator, mDiskParkingAreaDatastore, mApiSettingsDatastoreFactory);
        }
    }

    public ParkingAreaDatastore.Cloud createCloudDatastore() {
        return createCloudDatastore(null);
    }

    /**
     * Returns the same disk instance that create hands out on a cache hit.
     */
    public ParkingAreaDatastore.Disk createDiskDatastore() {
        return mDiskParkingAreaDatastore;
    }

    public ParkingAreaDatastore.Cloud createCloudDatastore(String url) {
        return new CloudParkingAreaDatastore(mServiceGenerator, mDiskParkingAreaDatastore, mApiSettingsDatastoreFactory);
    }
}
