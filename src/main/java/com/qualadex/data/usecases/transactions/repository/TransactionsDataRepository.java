package com.qualadex.data.usecases.transactions.repository;

import com.qualadex.data.usecases.transactions.datasource.TransactionsDatastoreFactory;
import com.qualadex.data.usecases.transactions.entities.TransactionsResponse;
import com.qualadex.data.usecases.transactions.mapper.TransactionsDataMapper;

import java.util.List;

import model.Transaction;

import transactions.TransactionsRepository;

import rx.Observable;

/**
 * {@link TransactionsRepository} for retrieving transactions.
 * <p>
 * This class implements the {@link TransactionsRepository} interface defined
 * in the domain module.
 */
public class TransactionsDataRepository implements TransactionsRepository {

    private final TransactionsDatastoreFactory mTransactionsDatastoreFactory;
    private final TransactionsDataMapper mTransactionsDataMapper;

    /**
     * Constructs a {@link TransactionsDataRepository}.
     *
     * @param transactionsDatastoreFactory A factory to construct different data source implementations.
     * @param transactionsDataMapper       {@link TransactionsDataMapper}.
     */
    public TransactionsDataRepository(TransactionsDatastoreFactory transactionsDatastoreFactory,
                                      TransactionsDataMapper transactionsDataMapper) {
        mTransactionsDatastoreFactory = transactionsDatastoreFactory;
        mTransactionsDataMapper = transactionsDataMapper;
    }

    @Override
    public Observable<List<Transaction>> fetchTransactions(String transactionsRequest) {

        // A new cloud store is built on every call from the request string. The response's
        // transaction list must not be null, since transformList iterates it directly; null
        // entries inside it are dropped.
        return mTransactionsDatastoreFactory.createCloudDataStore(transactionsRequest).getTransactions()
                .map((TransactionsResponse response) -> mTransactionsDataMapper.transformList(response.getTransactions()));
    }

}
