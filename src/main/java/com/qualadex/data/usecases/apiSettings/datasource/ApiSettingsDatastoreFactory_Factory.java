package com.qualadex.data.usecases.apiSettings.datasource;

import com.qualadex.data.net.ServiceGenerator;

import dc.a_2;

/**
 * Each get() builds a new ApiSettingsDatastoreFactory, taking both dependencies from their
 * providers at that moment.
 */
public final class ApiSettingsDatastoreFactory_Factory implements a_2<ApiSettingsDatastoreFactory> {
  private final a_2<DiskApiSettingsDatastore> settingsCacheProvider;
  private final a_2<ServiceGenerator> serviceGeneratorProvider;

  public ApiSettingsDatastoreFactory_Factory(a_2<DiskApiSettingsDatastore> settingsCacheProvider, a_2<ServiceGenerator> serviceGeneratorProvider) {
    this.settingsCacheProvider = settingsCacheProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public ApiSettingsDatastoreFactory get() {
    return newInstance(settingsCacheProvider.get(), serviceGeneratorProvider.get());
  }

  public static ApiSettingsDatastoreFactory_Factory create(a_2<DiskApiSettingsDatastore> settingsCacheProvider, a_2<ServiceGenerator> serviceGeneratorProvider) {
    return new ApiSettingsDatastoreFactory_Factory(settingsCacheProvider, serviceGeneratorProvider);
  }

  /**
   * The constructor throws IllegalArgumentException when the disk store is null.
   */
  public static ApiSettingsDatastoreFactory newInstance(DiskApiSettingsDatastore diskApiSettingsDatastore, ServiceGenerator serviceGenerator) {
    return new ApiSettingsDatastoreFactory(diskApiSettingsDatastore, serviceGenerator);
  }
}
