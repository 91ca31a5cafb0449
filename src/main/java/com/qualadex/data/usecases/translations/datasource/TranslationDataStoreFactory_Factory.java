package com.qualadex.data.usecases.translations.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import dc.a_2;

/**
 * Holds sources for the three dependencies of TranslationDataStoreFactory. get() reads each source
 * anew and constructs a new factory, so two calls give two separate factories.
 */
@SuppressWarnings("Convert2Diamond")
public final class TranslationDataStoreFactory_Factory implements a_2<TranslationDataStoreFactory> {

  private final a_2<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider;

  private final a_2<ServiceGenerator> serviceGeneratorProvider;

  private final a_2<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider;

  public TranslationDataStoreFactory_Factory(
          a_2<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider,
          a_2<ServiceGenerator> serviceGeneratorProvider,
          a_2<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider) {
    this.mTranslationsDiskDataStoreProvider = mTranslationsDiskDataStoreProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.mApiSettingsDatastoreFactoryProvider = mApiSettingsDatastoreFactoryProvider;
  }

  public static TranslationDataStoreFactory_Factory create(
          a_2<TranslationsDiskDataStore> mTranslationsDiskDataStoreProvider,
          a_2<ServiceGenerator> serviceGeneratorProvider,
          a_2<ApiSettingsDatastoreFactory> mApiSettingsDatastoreFactoryProvider) {
    return new TranslationDataStoreFactory_Factory(mTranslationsDiskDataStoreProvider,
            serviceGeneratorProvider, mApiSettingsDatastoreFactoryProvider);
  }

  public static TranslationDataStoreFactory newInstance(
          TranslationsDiskDataStore translationsDiskDataStore,
          ServiceGenerator serviceGenerator,
          ApiSettingsDatastoreFactory apiSettingsDatastoreFactory) {
    return new TranslationDataStoreFactory(translationsDiskDataStore, serviceGenerator, apiSettingsDatastoreFactory);
  }

  @Override
  public TranslationDataStoreFactory get() {
    // Arguments must stay in constructor order: disk store, service generator, settings factory.
    return newInstance(mTranslationsDiskDataStoreProvider.get(), serviceGeneratorProvider.get(),
            mApiSettingsDatastoreFactoryProvider.get());
  }
}
