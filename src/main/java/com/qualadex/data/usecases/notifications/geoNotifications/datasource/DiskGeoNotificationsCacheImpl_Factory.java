/*
 * Provider that builds a new DiskGeoNotificationsCacheImpl on every get call, while create hands
 * out one shared factory.
 */
package com.qualadex.data.usecases.notifications.geoNotifications.datasource;

import javax.inject.Provider;

public final class DiskGeoNotificationsCacheImpl_Factory implements Provider
{
    public static DiskGeoNotificationsCacheImpl_Factory create()
    {
        return InstanceHolder.INSTANCE;
    }

    public static DiskGeoNotificationsCacheImpl newInstance()
    {
        return new DiskGeoNotificationsCacheImpl();
    }

    @Override
    public DiskGeoNotificationsCacheImpl get()
    {
        return newInstance();
    }

    /**
     * This holder class defers building the shared factory until create is first called.
     */
    private static final class InstanceHolder
    {
        private static final DiskGeoNotificationsCacheImpl_Factory INSTANCE = new DiskGeoNotificationsCacheImpl_Factory();
    }
}
