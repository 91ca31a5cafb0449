/*
 * Creates CloudUserSettingsDatastore instances for a given client id. Each one gets a Retrofit
 * service built for that client and shares this factory's ApiSettingsDatastoreFactory, which the
 * datastore uses to look up the base URL.
 */
package com.qualadex.data.usecases.cardSettings.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cardSettings.CardSettingsApi;

public class CardSettingsDatastoreFactory {

    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ServiceGenerator mServiceGenerator;

    /**
     * Constructs a {@link CardSettingsDatastoreFactory}.
     */
    public CardSettingsDatastoreFactory(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
                                        ServiceGenerator serviceGenerator) {
        mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
        mServiceGenerator = serviceGenerator;
    }

    /**
     * Nothing is cached here. Every call builds a new service and a new datastore, even when the
     * same clientId is passed again.
     */
    public CloudUserSettingsDatastore createCloudDatastore(String clientId) {
        final CardSettingsApi service = mServiceGenerator.createService(CardSettingsApi.class, clientId);
        return new CloudUserSettingsDatastore(service, mApiSettingsDatastoreFactory);
    }
}
