/*
 * Fetches the transaction list by first reading API settings and then calling TransactionsApi with
 * a URL built from them. The Result stream then goes through
 * ObservableTransformations.resultToResponseWithHttpErrorHandling to yield TransactionsResponse
 * items.
 */
package com.qualadex.data.usecases.transactions.datasource;

import com.qualadex.data.exception.ObservableTransformations;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.apiSettings.entities.ApiSettingsEntity;
import com.qualadex.data.usecases.transactions.TransactionsApi;
import com.qualadex.data.usecases.transactions.entities.TransactionsResponse;

import rx.Observable;

public class CloudTransactionDataStore implements TransactionDataStore {

    private final TransactionsApi mTransactionsApi;
    private final ApiSettingsDatastoreFactory mApiSettingsDatastoreFactory;

    public CloudTransactionDataStore(TransactionsApi parkHistoryApi, ApiSettingsDatastoreFactory settingsDatastoreFactory) {
        this.mTransactionsApi = parkHistoryApi;
        this.mApiSettingsDatastoreFactory = settingsDatastoreFactory;
    }


    @Override
    public Observable<TransactionsResponse> getTransactions() {
        return mApiSettingsDatastoreFactory.create().
                apiSettings().flatMap(
                        (ApiSettingsEntity apiSettingsEntity) ->
                                mTransactionsApi.getParkHistory(apiSettingsEntity.getBaseUrl() +
                                        "api/v2/transactions"))
                .compose(ObservableTransformations.resultToResponseWithHttpErrorHandling());

    }
}
