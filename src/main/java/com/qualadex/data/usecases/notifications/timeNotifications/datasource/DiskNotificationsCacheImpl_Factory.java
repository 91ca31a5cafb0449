/*
 * Provider for DiskNotificationsCacheImpl. get() and newInstance() create a new cache per call,
 * and create() returns one shared factory from a lazily loaded holder class. The cache has no
 * fields, so separate instances all work on the same default Realm.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.datasource;

import javax.inject.Provider;

public final class DiskNotificationsCacheImpl_Factory implements Provider<DiskNotificationsCacheImpl> {
  @Override
  public DiskNotificationsCacheImpl get() {
    return newInstance();
  }

  public static DiskNotificationsCacheImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiskNotificationsCacheImpl newInstance() {
    return new DiskNotificationsCacheImpl();
  }

  private static final class InstanceHolder {
    private static final DiskNotificationsCacheImpl_Factory INSTANCE = new DiskNotificationsCacheImpl_Factory();
  }
}
