/*
 * Supplies GeoNotificationsDataMapper instances to dependency injection through
 * javax.inject.Provider. get() and newInstance() build a new mapper on every call, while create()
 * hands out one shared factory held in a lazily initialized holder class.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.mapper;

import javax.inject.Provider;

public final class GeoNotificationsDataMapper_Factory implements Provider<GeoNotificationsDataMapper> {
  @Override
  public GeoNotificationsDataMapper get() {
    return newInstance();
  }

  public static GeoNotificationsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeoNotificationsDataMapper newInstance() {
    return new GeoNotificationsDataMapper();
  }

  private static final class InstanceHolder {
    private static final GeoNotificationsDataMapper_Factory INSTANCE = new GeoNotificationsDataMapper_Factory();
  }
}
