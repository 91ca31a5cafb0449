/*
 * Builds cloud transaction datastores by generating a TransactionsApi service for a given base URL
 * and pairing it with the API-settings factory.
 */
package com.qualadex.data.usecases.transactions.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.transactions.TransactionsApi;

public class TransactionsDatastoreFactory {
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;
    private final ServiceGenerator mServiceGenerator;

    public TransactionsDatastoreFactory(ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
                                        ServiceGenerator serviceGenerator) {
        this.mApiSettingsDatastoreFactory = apiSettingsDatastoreFactory;
        this.mServiceGenerator = serviceGenerator;
    }


    public TransactionDataStore createCloudDataStore(String baseUrl) {
        TransactionsApi transactionsApi = mServiceGenerator.createService(TransactionsApi.class, baseUrl);
        return new CloudTransactionDataStore(transactionsApi, mApiSettingsDatastoreFactory);
    }

}
