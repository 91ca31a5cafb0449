/*
 * Supplies DiskParkingAreaDatastore for injection from a context provider and a mapper provider.
 * Each get pulls values from both providers and builds a new datastore, and create returns a new
 * factory around the given providers.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import android.content.Context;

import com.qualadex.data.usecases.parkingArea.mapper.RealmAreaDataMapper;

import javax.inject.Provider;

public final class DiskParkingAreaDatastore_Factory implements Provider<DiskParkingAreaDatastore> {
    private final Provider<Context> contextProvider;
    private final Provider<RealmAreaDataMapper> realmAreaDataMapperProvider;

    public DiskParkingAreaDatastore_Factory(Provider<Context> contextProvider, Provider<RealmAreaDataMapper> realmAreaDataMapperProvider) {
        this.contextProvider = contextProvider;
        this.realmAreaDataMapperProvider = realmAreaDataMapperProvider;
    }

    @Override
    public DiskParkingAreaDatastore get() {
        // A null context from the provider makes the datastore constructor throw
        // IllegalArgumentException.
        return newInstance(contextProvider.get(), realmAreaDataMapperProvider.get());
    }

    public static DiskParkingAreaDatastore_Factory create(Provider<Context> contextProvider, Provider<RealmAreaDataMapper> realmAreaDataMapperProvider) {
        return new DiskParkingAreaDatastore_Factory(contextProvider, realmAreaDataMapperProvider);
    }

    public static DiskParkingAreaDatastore newInstance(Context context, RealmAreaDataMapper realmAreaDataMapper) {
        return new DiskParkingAreaDatastore(context, realmAreaDataMapper);
    }
}
