/*
 * Contract for sources of the transaction list, delivered as an Observable of
 * TransactionsResponse.
 */
package com.qualadex.data.usecases.transactions.datasource;

import com.qualadex.data.usecases.transactions.entities.TransactionsResponse;

import rx.Observable;

public interface TransactionDataStore {

    Observable<TransactionsResponse> getTransactions();
}
