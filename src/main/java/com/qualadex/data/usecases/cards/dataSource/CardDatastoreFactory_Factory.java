/*
 * Supplies CardDatastoreFactory instances from three injected providers: the disk card store, the
 * API settings factory and the service generator. get() asks each provider for a value and passes
 * all three to newInstance, so every call builds a new CardDatastoreFactory, sharing dependencies
 * only as far as the providers reuse them. create() just wraps the providers, while newInstance
 * builds the factory straight from ready values with no providers involved.
 */
package com.qualadex.data.usecases.cards.dataSource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cards.dataSource.disk.DiskCardDataStoreImpl;

import javax.inject.Provider;

public final class CardDatastoreFactory_Factory implements Provider {
  private final Provider<DiskCardDataStoreImpl> diskCardDataStoreProvider;

  private final Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider;

  private final Provider<ServiceGenerator> mServiceGeneratorProvider;

  public CardDatastoreFactory_Factory(
      Provider<DiskCardDataStoreImpl> diskCardDataStoreProvider,
      Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> mServiceGeneratorProvider) {
    this.diskCardDataStoreProvider = diskCardDataStoreProvider;
    this.mApiSettingsDatastoreFactoryProvider = mApiSettingsDatastoreFactoryProvider;
    this.mServiceGeneratorProvider = mServiceGeneratorProvider;
  }

  /**
   * Providers are resolved here on each call, not in the constructor, so dependencies are only
   * obtained when a factory is actually requested.
   */
  @Override
  public CardDatastoreFactory get() {
    return newInstance(
        diskCardDataStoreProvider.get(),
        mApiSettingsDatastoreFactoryProvider.get(),
        mServiceGeneratorProvider.get());
  }

  public static CardDatastoreFactory_Factory create(
      Provider<DiskCardDataStoreImpl> diskCardDataStoreProvider,
      Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> mServiceGeneratorProvider) {
    return new CardDatastoreFactory_Factory(
        diskCardDataStoreProvider, mApiSettingsDatastoreFactoryProvider, mServiceGeneratorProvider);
  }

  public static CardDatastoreFactory newInstance(
      DiskCardDataStoreImpl diskCardDataStore,
      ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
      ServiceGenerator serviceGenerator) {
    return new CardDatastoreFactory(diskCardDataStore, apiSettingsDatastoreFactory, serviceGenerator);
  }
}
