/*
 * Supplies ParkingGarageDataMapper instances through javax.inject's Provider. create() returns one
 * shared factory held in a lazily loaded holder class, while get() and newInstance() build a fresh
 * mapper on every call.
 */
package com.qualadex.data.usecases.garages.mapper;

import javax.inject.Provider;

public final class ParkingGarageDataMapper_Factory implements Provider<ParkingGarageDataMapper> {
  @Override
  public ParkingGarageDataMapper get() {
    return newInstance();
  }

  public static ParkingGarageDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParkingGarageDataMapper newInstance() {
    return new ParkingGarageDataMapper();
  }

  private static final class InstanceHolder {
    private static final ParkingGarageDataMapper_Factory INSTANCE =
        new ParkingGarageDataMapper_Factory();
  }
}
