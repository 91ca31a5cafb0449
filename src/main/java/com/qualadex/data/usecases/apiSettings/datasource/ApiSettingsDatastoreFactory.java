/*
 * Chooses where API settings come from: the disk store when it holds unexpired settings, and
 * otherwise a new cloud store. The factory owns one disk store and passes itself to every cloud
 * store it makes. Settings fetched from the network are then written back through that same disk
 * store.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.ApiSettingsApi;

public class ApiSettingsDatastoreFactory {
    private final DiskApiSettingsDatastore mDiskApiSettingsDatastore;
    private final ServiceGenerator mServiceGenerator;

    public ApiSettingsDatastoreFactory(DiskApiSettingsDatastore diskApiSettingsDatastore,
            ServiceGenerator restApiFactory){
        if (diskApiSettingsDatastore == null)
            throw new IllegalArgumentException("ApiSettingsDatastoreFactory: Constructor parameters cannot be null!!!");
        this.mDiskApiSettingsDatastore = diskApiSettingsDatastore;
        this.mServiceGenerator = restApiFactory;
    }

    public ApisettingDatastore create() {
        ApisettingDatastore dataStore;

        // isExpired runs first and evicts stale settings, so when it returns true the && skips
        // isCached. An empty or stale cache therefore always falls through to the cloud store.
        if (!mDiskApiSettingsDatastore.isExpired() && mDiskApiSettingsDatastore.isCached()) {
            dataStore = this.createDiskDataStore();
        } else {
            dataStore = this.createCloudDatastore();
        }

        return dataStore;
    }

    /**
     * Create {@link ApisettingDatastore} to retrieve data from the Cloud.
     */
    public CloudApiSettingsDatastore createCloudDatastore() {
        return createCloudDatastore(null);
    }

    public DiskApiSettingsDatastore createDiskDataStore() {
        return this.mDiskApiSettingsDatastore;
    }

    public CloudApiSettingsDatastore createCloudDatastore(String baseUrl) {
        ApiSettingsApi api = mServiceGenerator.createService(ApiSettingsApi.class);
        return new CloudApiSettingsDatastore(api, this);
    }

}
