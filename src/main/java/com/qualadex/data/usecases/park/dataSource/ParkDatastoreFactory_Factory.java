/*
 * A javax.inject Provider for ParkDatastoreFactory that holds one provider per constructor
 * dependency and resolves all six each time get() is called. create() and the constructor only
 * store providers, while newInstance() builds from ready objects. get() joins the two by resolving
 * the providers and passing the results to newInstance().
 */
package com.qualadex.data.usecases.park.dataSource;

import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import javax.inject.Provider;

import parking3.ParkingService;

public final class ParkDatastoreFactory_Factory implements Provider<ParkDatastoreFactory> {
  /**
   * Provider fields are final and resolved lazily; none is called until get(), so building this
   * object creates no dependencies.
   */
  private final Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;

  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  private final Provider<ParkingService> userRepositoryProvider;

  private final Provider<CardDataRepository> userDataRepositoryProvider;

  private final Provider<ParkDataMapper> mParkDataMapperProvider;

  private final Provider<MonitoringDataRepository> mMonitoringDataRepositoryProvider;

  /**
   * Parameters follow the ParkDatastoreFactory constructor order: settings factory, service
   * generator, ParkingService, card repository, mapper, monitoring repository.
   */
  public ParkDatastoreFactory_Factory(
      Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ParkingService> userRepositoryProvider,
      Provider<CardDataRepository> userDataRepositoryProvider,
      Provider<ParkDataMapper> mParkDataMapperProvider,
      Provider<MonitoringDataRepository> mMonitoringDataRepositoryProvider) {
    this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.mParkDataMapperProvider = mParkDataMapperProvider;
    this.mMonitoringDataRepositoryProvider = mMonitoringDataRepositoryProvider;
  }

  /**
   * Static entry point for wiring that only wraps the six providers; no dependency is resolved
   * here.
   */
  public static ParkDatastoreFactory_Factory create(
      Provider<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider,
      Provider<ParkingService> userRepositoryProvider,
      Provider<CardDataRepository> userDataRepositoryProvider,
      Provider<ParkDataMapper> mParkDataMapperProvider,
      Provider<MonitoringDataRepository> mMonitoringDataRepositoryProvider) {
    return new ParkDatastoreFactory_Factory(
        apiSettingsDatastoreFactoryProvider,
        serviceGeneratorProvider,
        userRepositoryProvider,
        userDataRepositoryProvider,
        mParkDataMapperProvider,
        mMonitoringDataRepositoryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the six dependencies, and adds no checks
   * beyond the ParkDatastoreFactory constructor.
   */
  public static ParkDatastoreFactory newInstance(
      ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
      ServiceGenerator serviceGenerator,
      ParkingService userRepository,
      CardDataRepository userDataRepository,
      ParkDataMapper parkDataMapper,
      MonitoringDataRepository monitoringDataRepository) {
    return new ParkDatastoreFactory(
        apiSettingsDatastoreFactory,
        serviceGenerator,
        userRepository,
        userDataRepository,
        parkDataMapper,
        monitoringDataRepository);
  }

  @Override
  public ParkDatastoreFactory get() {
    // Each call yields a new ParkDatastoreFactory. If each of the six providers returns a fresh
    // object, two calls share nothing; if a provider returns one instance, both factories use it.
    return newInstance(
        apiSettingsDatastoreFactoryProvider.get(),
        serviceGeneratorProvider.get(),
        userRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        mParkDataMapperProvider.get(),
        mMonitoringDataRepositoryProvider.get());
  }
}
