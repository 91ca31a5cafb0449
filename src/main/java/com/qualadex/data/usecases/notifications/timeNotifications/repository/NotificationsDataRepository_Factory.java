/*
 * A Provider that builds NotificationsDataRepository from a disk cache provider and a mapper
 * provider supplied at construction.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.repository;

import com.qualadex.data.usecases.notifications.timeNotifications.datasource.DiskNotificationsCacheImpl;
import com.qualadex.data.usecases.notifications.timeNotifications.mapper.RealmNotificationsDataMapper;

import javax.inject.Provider;

public final class NotificationsDataRepository_Factory implements Provider<NotificationsDataRepository> {
  private final Provider<DiskNotificationsCacheImpl> cacheProvider;
  private final Provider<RealmNotificationsDataMapper> dataMapperProvider;

  public NotificationsDataRepository_Factory(
      Provider<DiskNotificationsCacheImpl> cacheProvider,
      Provider<RealmNotificationsDataMapper> dataMapperProvider) {
    this.cacheProvider = cacheProvider;
    this.dataMapperProvider = dataMapperProvider;
  }

  /**
   * Static entry point for wiring; it wraps the two providers without resolving them, so nothing
   * is created until get() is called.
   */
  public static NotificationsDataRepository_Factory create(
      Provider<DiskNotificationsCacheImpl> cacheProvider,
      Provider<RealmNotificationsDataMapper> dataMapperProvider) {
    return new NotificationsDataRepository_Factory(cacheProvider, dataMapperProvider);
  }

  public static NotificationsDataRepository newInstance(
      DiskNotificationsCacheImpl cache,
      RealmNotificationsDataMapper dataMapper) {
    return new NotificationsDataRepository(cache, dataMapper);
  }

  @Override
  public NotificationsDataRepository get() {
    // Each call asks both providers again and returns a new repository. Whether the cache and
    // mapper are shared between repositories depends on what those providers return.
    return newInstance(cacheProvider.get(), dataMapperProvider.get());
  }
}
