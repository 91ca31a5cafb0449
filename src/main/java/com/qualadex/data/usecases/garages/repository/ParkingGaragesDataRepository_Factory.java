/*
 * Builds ParkingGaragesDataRepository objects from two injected Providers, one for the data store
 * factory and one for the mapper. The static create() wires the Providers into a factory. get()
 * then asks both Providers for their current objects and passes them to newInstance(), which calls
 * the repository constructor.
 */
package com.qualadex.data.usecases.garages.repository;

import com.qualadex.data.usecases.garages.datasource.ParkingGarageDatastoreFactory;
import com.qualadex.data.usecases.garages.mapper.ParkingGarageDataMapper;

import javax.inject.Provider;

public final class ParkingGaragesDataRepository_Factory
    implements Provider<ParkingGaragesDataRepository> {
  private final Provider<ParkingGarageDatastoreFactory> parkingGarageDatastoreFactoryProvider;

  private final Provider<ParkingGarageDataMapper> parkingGarageDataMapperProvider;

  public ParkingGaragesDataRepository_Factory(
      Provider<ParkingGarageDatastoreFactory> parkingGarageDatastoreFactoryProvider,
      Provider<ParkingGarageDataMapper> parkingGarageDataMapperProvider) {
    this.parkingGarageDatastoreFactoryProvider = parkingGarageDatastoreFactoryProvider;
    this.parkingGarageDataMapperProvider = parkingGarageDataMapperProvider;
  }

  @Override
  public ParkingGaragesDataRepository get() {
    // Each get() asks both Providers again, so whether the store factory and mapper are shared
    // depends on how those Providers are bound.
    return newInstance(
        parkingGarageDatastoreFactoryProvider.get(), parkingGarageDataMapperProvider.get());
  }

  /**
   * Only stores the Providers; nothing is resolved until get() is called.
   */
  public static ParkingGaragesDataRepository_Factory create(
      Provider<ParkingGarageDatastoreFactory> parkingGarageDatastoreFactoryProvider,
      Provider<ParkingGarageDataMapper> parkingGarageDataMapperProvider) {
    return new ParkingGaragesDataRepository_Factory(
        parkingGarageDatastoreFactoryProvider, parkingGarageDataMapperProvider);
  }

  public static ParkingGaragesDataRepository newInstance(
      ParkingGarageDatastoreFactory parkingGarageDatastoreFactory,
      ParkingGarageDataMapper parkingGarageDataMapper) {
    return new ParkingGaragesDataRepository(
        parkingGarageDatastoreFactory, parkingGarageDataMapper);
  }
}
