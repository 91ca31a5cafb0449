/*
 * Builds TransactionsDataRepository for dependency injection. It keeps one Provider for each
 * constructor argument, and on every get() it asks both providers for a value and passes them to
 * the repository constructor. Whether the datastore factory and the mapper are shared or fresh
 * therefore depends entirely on those providers.
 */
package com.qualadex.data.usecases.transactions.repository;

import com.qualadex.data.usecases.transactions.datasource.TransactionsDatastoreFactory;
import com.qualadex.data.usecases.transactions.mapper.TransactionsDataMapper;

import javax.inject.Provider;

@SuppressWarnings("Convert2Diamond")
public final class TransactionsDataRepository_Factory implements Provider<TransactionsDataRepository> {

  private final Provider<TransactionsDatastoreFactory> transactionsDatastoreFactoryProvider;

  private final Provider<TransactionsDataMapper> transactionsDataMapperProvider;

  public TransactionsDataRepository_Factory(
      Provider<TransactionsDatastoreFactory> transactionsDatastoreFactoryProvider,
      Provider<TransactionsDataMapper> transactionsDataMapperProvider) {
    this.transactionsDatastoreFactoryProvider = transactionsDatastoreFactoryProvider;
    this.transactionsDataMapperProvider = transactionsDataMapperProvider;
  }

  public static TransactionsDataRepository_Factory create(
      Provider<TransactionsDatastoreFactory> transactionsDatastoreFactoryProvider,
      Provider<TransactionsDataMapper> transactionsDataMapperProvider) {
    return new TransactionsDataRepository_Factory(transactionsDatastoreFactoryProvider,
        transactionsDataMapperProvider);
  }

  /**
   * newInstance bypasses the providers, so it can also build a repository from values a caller
   * already holds.
   */
  public static TransactionsDataRepository newInstance(
      TransactionsDatastoreFactory transactionsDatastoreFactory,
      TransactionsDataMapper transactionsDataMapper) {
    return new TransactionsDataRepository(transactionsDatastoreFactory, transactionsDataMapper);
  }

  @Override
  public TransactionsDataRepository get() {
    // Provider order matches the constructor: the datastore factory first, then the mapper.
    return newInstance(
        transactionsDatastoreFactoryProvider.get(), transactionsDataMapperProvider.get());
  }
}
