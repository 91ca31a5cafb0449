/*
 * Supplies CardSettingsDatastoreFactory instances from providers of its two dependencies. The get
 * method builds a new instance on every call, while create and newInstance let the same
 * construction be done by hand.
 */
package com.qualadex.data.usecases.cardSettings.datasource;

import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;

import javax.inject.Provider;

public final class CardSettingsDatastoreFactory_Factory implements Provider<CardSettingsDatastoreFactory> {
  private final Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public CardSettingsDatastoreFactory_Factory(
      Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public CardSettingsDatastoreFactory get() {
    // Both providers are queried on every call, the API settings factory first and then the
    // service generator. Whether the results are shared instances depends on what those providers
    // return.
    return newInstance(apiSettingsDatastoreFactoryProvider.get(), serviceGeneratorProvider.get());
  }

  public static CardSettingsDatastoreFactory_Factory create(
      Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new CardSettingsDatastoreFactory_Factory(
        apiSettingsDatastoreFactoryProvider, serviceGeneratorProvider);
  }

  /**
   * Passes the arguments straight to the constructor in the same order, so callers that do not use
   * providers get the same object.
   */
  public static CardSettingsDatastoreFactory newInstance(
      ApiSettingsDatastoreFactory apiSettingsDatastoreFactory, ServiceGenerator serviceGenerator) {
    return new CardSettingsDatastoreFactory(apiSettingsDatastoreFactory, serviceGenerator);
  }
}
