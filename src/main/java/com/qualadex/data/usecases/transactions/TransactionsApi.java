/*
 * Retrofit contract for the transaction-history GET. Callers pass the whole URL through @Url, and
 * Result wraps either the response or a network error.
 */
package com.qualadex.data.usecases.transactions;

import com.qualadex.data.usecases.transactions.entities.TransactionsResponse;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface TransactionsApi {

    @GET
    Observable<Result<TransactionsResponse>> getParkHistory(@Url String url);

}
