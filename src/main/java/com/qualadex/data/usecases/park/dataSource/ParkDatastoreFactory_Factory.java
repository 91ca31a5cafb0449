package com.qualadex.data.usecases.park.dataSource;

import com.qualadex.data.monitoring.MonitoringDataRepository;
import com.qualadex.data.net.ServiceGenerator;
import com.qualadex.data.usecases.apiSettings.datasource.ApiSettingsDatastoreFactory;
import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import dc.a_2;

import parking3.ParkingService;

/**
 * Keeps one source per ParkDatastoreFactory constructor argument, in the same order as that
 * constructor.
 */
public final class ParkDatastoreFactory_Factory implements a_2<ParkDatastoreFactory> {
  private final a_2<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider;

  private final a_2<ServiceGenerator> serviceGeneratorProvider;

  private final a_2<ParkingService> userRepositoryProvider;

  private final a_2<CardDataRepository> userDataRepositoryProvider;

  private final a_2<ParkDataMapper> mParkDataMapperProvider;

  private final a_2<MonitoringDataRepository> mMonitoringDataRepositoryProvider;

  public ParkDatastoreFactory_Factory(
      a_2<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      a_2<ServiceGenerator> serviceGeneratorProvider,
      a_2<ParkingService> userRepositoryProvider,
      a_2<CardDataRepository> userDataRepositoryProvider,
      a_2<ParkDataMapper> mParkDataMapperProvider,
      a_2<MonitoringDataRepository> mMonitoringDataRepositoryProvider) {
    this.apiSettingsDatastoreFactoryProvider = apiSettingsDatastoreFactoryProvider;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.mParkDataMapperProvider = mParkDataMapperProvider;
    this.mMonitoringDataRepositoryProvider = mMonitoringDataRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor. It only stores the sources and fetches nothing yet.
   */
  public static ParkDatastoreFactory_Factory create(
      a_2<ApiSettingsDatastoreFactory> apiSettingsDatastoreFactoryProvider,
      a_2<ServiceGenerator> serviceGeneratorProvider,
      a_2<ParkingService> userRepositoryProvider,
      a_2<CardDataRepository> userDataRepositoryProvider,
      a_2<ParkDataMapper> mParkDataMapperProvider,
      a_2<MonitoringDataRepository> mMonitoringDataRepositoryProvider) {
    return new ParkDatastoreFactory_Factory(
        apiSettingsDatastoreFactoryProvider,
        serviceGeneratorProvider,
        userRepositoryProvider,
        userDataRepositoryProvider,
        mParkDataMapperProvider,
        mMonitoringDataRepositoryProvider);
  }

  public static ParkDatastoreFactory newInstance(
      ApiSettingsDatastoreFactory apiSettingsDatastoreFactory,
      ServiceGenerator serviceGenerator,
      ParkingService userRepository,
      CardDataRepository userDataRepository,
      ParkDataMapper parkDataMapper,
      MonitoringDataRepository monitoringDataRepository) {
    // Builds directly from ready instances. The order must follow the ParkDatastoreFactory
    // constructor, where the ParkingService and the CardDataRepository sit next to each other.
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
    // All six dependencies are fetched again on each call, and a new ParkDatastoreFactory is
    // returned every time. Whether the dependencies are shared across calls depends on what each
    // source returns.
    return newInstance(
        apiSettingsDatastoreFactoryProvider.get(),
        serviceGeneratorProvider.get(),
        userRepositoryProvider.get(),
        userDataRepositoryProvider.get(),
        mParkDataMapperProvider.get(),
        mMonitoringDataRepositoryProvider.get());
  }
}
