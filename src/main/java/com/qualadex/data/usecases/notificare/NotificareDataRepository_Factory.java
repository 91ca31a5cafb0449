/*
 * Builds NotificareDataRepository objects from four injected Providers: service generator, card
 * data store factory, API settings data store factory and auth repository. create() only stores
 * the Providers. get() resolves all four at that moment and passes them to newInstance(), which
 * calls the constructor in the same order.
 */
package com.qualadex.data.usecases.notificare;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;

import javax.inject.Provider;

import auth.AuthRepository;

public final class NotificareDataRepository_Factory implements Provider<NotificareDataRepository> {
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<CardDatastoreFactory> userDataStoreProvider;

  private final Provider<ApiSettingsDatastoreFactory> mApiSettingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public NotificareDataRepository_Factory(
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<CardDatastoreFactory> userDataStoreProvider,
      Provider<ApiSettingsDatastoreFactory> mApiSettingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.userDataStoreProvider = userDataStoreProvider;
    this.mApiSettingsProvider = mApiSettingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * The Providers are queried on every get(), so each call builds a new repository. Whether the
   * dependencies are shared is decided by the Providers' own bindings.
   */
  @Override
  public NotificareDataRepository get() {
    return newInstance(
        serviceGeneratorProvider.get(),
        userDataStoreProvider.get(),
        mApiSettingsProvider.get(),
        authRepositoryProvider.get());
  }

  /**
   * Wires the four Providers without resolving any of them, so a dependency is not created until
   * get() is called.
   */
  public static NotificareDataRepository_Factory create(
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<CardDatastoreFactory> userDataStoreProvider,
      Provider<ApiSettingsDatastoreFactory> mApiSettingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new NotificareDataRepository_Factory(
        serviceGeneratorProvider, userDataStoreProvider, mApiSettingsProvider, authRepositoryProvider);
  }

  /**
   * Argument order must match the repository constructor: service generator, card store, API
   * settings store, then auth repository. The card store parameter is named userDataStore here.
   */
  public static NotificareDataRepository newInstance(
      ServiceGenerator serviceGenerator,
      CardDatastoreFactory userDataStore,
      ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
      AuthRepository authRepository) {
    return new NotificareDataRepository(
        serviceGenerator, userDataStore, apiSettingsDatastoreFactory, authRepository);
  }
}
