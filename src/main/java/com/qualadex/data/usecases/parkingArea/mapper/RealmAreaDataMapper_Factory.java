/*
 * Supplies RealmAreaDataMapper instances for injection: get() and newInstance() build a new mapper
 * on each call, while create() returns one shared factory held by a lazily loaded holder class.
 */
package com.qualadex.data.usecases.parkingArea.mapper;

import javax.inject.Provider;

public final class RealmAreaDataMapper_Factory implements Provider<RealmAreaDataMapper> {
  @Override
  public RealmAreaDataMapper get() {
    return newInstance();
  }

  public static RealmAreaDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmAreaDataMapper newInstance() {
    return new RealmAreaDataMapper();
  }

  private static final class InstanceHolder {
    private static final RealmAreaDataMapper_Factory INSTANCE = new RealmAreaDataMapper_Factory();
  }
}
