/*
 * Dependency injection Provider that builds GeoNotifitionsDataRepository from providers of the
 * disk cache and the mapper.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.repositiory;

import com.qualadex.data.usecases.notifications.geoNotifications.datasource.DiskGeoNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.geoNotifications.mapper.GeoNotificationsDataMapper;

import javax.inject.Provider;

public final class GeoNotifitionsDataRepository_Factory implements Provider<GeoNotifitionsDataRepository> {
  private final Provider<DiskGeoNotificationsCacheImpl> cacheProvider;

  private final Provider<GeoNotificationsDataMapper> dataMapperProvider;

  public GeoNotifitionsDataRepository_Factory(
      Provider<DiskGeoNotificationsCacheImpl> cacheProvider,
      Provider<GeoNotificationsDataMapper> dataMapperProvider) {
    this.cacheProvider = cacheProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  @Override
  public GeoNotifitionsDataRepository get() {
    // Each get() asks both providers again and builds a new repository, so whether the cache and
    // mapper are shared depends on those providers.
    return newInstance(cacheProvider.get(), dataMapperProvider.get());
  }

  public static GeoNotifitionsDataRepository_Factory create(
      Provider<DiskGeoNotificationsCacheImpl> cacheProvider,
      Provider<GeoNotificationsDataMapper> dataMapperProvider) {
    // Unlike the mapper factory, create() returns a new factory on every call rather than a shared
    // instance.
    return new GeoNotifitionsDataRepository_Factory(cacheProvider, dataMapperProvider);
  }

  public static GeoNotifitionsDataRepository newInstance(
      DiskGeoNotificationsCacheImpl cache, GeoNotificationsDataMapper dataMapper) {
    return new GeoNotifitionsDataRepository(cache, dataMapper);
  }
}
