/*
 * Supplies RealmNotificationsDataMapper instances through a javax.inject Provider, building a new
 * mapper on every get() call.
 */
package com.qualadex.data.usecases.notifications.timeNotifications.mapper;

import javax.inject.Provider;

public final class RealmNotificationsDataMapper_Factory implements Provider<RealmNotificationsDataMapper> {
  public static RealmNotificationsDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RealmNotificationsDataMapper newInstance() {
    return new RealmNotificationsDataMapper();
  }

  @Override
  public RealmNotificationsDataMapper get() {
    return newInstance();
  }

  /**
   * The holder class defers creating the single shared factory until create() first touches it.
   * Class initialization makes that lazy setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final RealmNotificationsDataMapper_Factory INSTANCE = new RealmNotificationsDataMapper_Factory();
  }
}
