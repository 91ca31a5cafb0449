/*
 * Builds TranslationDataStoreFactory for dependency injection from three providers, one for each
 * constructor argument. Each get() calls all three providers and constructs a new factory. The
 * disk store that factory receives is returned as-is by createDiskDataStore, so whether disk
 * stores are shared across factories depends on the disk-store provider.
 */
package com.qualadex.data.usecases.translations.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

@SuppressWarnings("Convert2Diamond")
public final class TranslationDataStoreFactory_Factory implements Provider<TranslationDataStoreFactory> {

  private final Provider<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider;

  public TranslationDataStoreFactory_Factory(
          Provider<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider,
          Provider<ServiceGenerator> serviceGeneratorProvider,
          Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider) {
    this.mTranslationsDiskDataStoreProvider = mTranslationsDiskDataStoreProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.mApiSettingsDatastoreFactoryProvider = mApiSettingsDatastoreFactoryProvider;
  }

  public static TranslationDataStoreFactory_Factory create(
          Provider<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider,
          Provider<ServiceGenerator> serviceGeneratorProvider,
          Provider<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider) {
    return new TranslationDataStoreFactory_Factory(mTranslationsDiskDataStoreProvider,
            serviceGeneratorProvider, mApiSettingsDatastoreFactoryProvider);
  }

  /**
   * Argument order is disk store, service generator, then api settings factory, matching the
   * TranslationDataStoreFactory constructor; swapping two of them would not compile because their
   * types differ.
   */
  public static TranslationDataStoreFactory newInstance(
          TranslationsDiskDataStore translationsDiskDataStore,
          ServiceGenerator serviceGenerator,
          ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
    return new TranslationDataStoreFactory(translationsDiskDataStore, serviceGenerator, apiSettingsDatastoreFactory);
  }

  @Override
  public TranslationDataStoreFactory get() {
    // The providers are called in constructor order on every get(), and none of their results are
    // cached here.
    return newInstance(mTranslationsDiskDataStoreProvider.get(), serviceGeneratorProvider.get(),
            mApiSettingsDatastoreFactoryProvider.get());
  }
}
