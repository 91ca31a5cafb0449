/*
 * Supplies ApiSettingsDatastoreFactory objects through javax.inject.Provider. The constructor only
 * stores the two providers, and get() resolves both on each call and builds a new factory, so two
 * calls give distinct factories. create wraps given providers, while newInstance builds a factory
 * directly from ready instances.
 */
package com.qualadex.data.usecases.apiSettings.datasource;

import com.qualadex.data.net.ServiceGenerator;

import javax.inject.Provider;

public final class ApiSettingsDatastoreFactory_Factory implements Provider<ApiSettingsDatastoreFactory> {
  private final Provider<DiskApiSettingsDatastore> settingsCacheProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public ApiSettingsDatastoreFactory_Factory(Provider<DiskApiSettingsDatastore> settingsCacheProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
    this.settingsCacheProvider = settingsCacheProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public ApiSettingsDatastoreFactory get() {
    // The disk store provider decides whether factories share one disk store; separate disk stores
    // would not share their in-memory settings copy.
    return newInstance(settingsCacheProvider.get(), serviceGeneratorProvider.get());
  }

  public static ApiSettingsDatastoreFactory_Factory create(Provider<DiskApiSettingsDatastore> settingsCacheProvider, Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new ApiSettingsDatastoreFactory_Factory(settingsCacheProvider, serviceGeneratorProvider);
  }

  public static ApiSettingsDatastoreFactory newInstance(DiskApiSettingsDatastore diskApiSettingsDatastore, ServiceGenerator serviceGenerator) {
    return new ApiSettingsDatastoreFactory(diskApiSettingsDatastore, serviceGenerator);
  }
}
