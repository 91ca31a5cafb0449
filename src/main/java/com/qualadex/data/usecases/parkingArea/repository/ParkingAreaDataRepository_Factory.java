/*
 * Builds ParkingAreaDataRepository instances from javax.inject Providers, one per constructor
 * argument. The Providers are stored at construction and resolved only inside get(). get() then
 * passes the four results through newInstance to the repository constructor in the same order.
 * create and the public constructor give the same object, and newInstance skips the Providers for
 * callers that already hold the dependencies.
 */
package com.qualadex.data.usecases.parkingArea.repository;

import android.content.Context;

import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.parkingArea.dataSource.ParkingAreaDatastoreFactory;
import com.qualadex.data.usecases.parkingArea.mapper.ParkingAreaDataMapper;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() narrows its return type to ParkingAreaDataRepository
 * through a covariant override.
 */
public final class ParkingAreaDataRepository_Factory implements Provider {
    private final Provider<Context> contextProvider;
    private final Provider<ParkingAreaDatastoreFactory> parkingAreaDatastoreFactoryProvider;
    private final Provider<ParkingAreaDataMapper> dataMapperProvider;
    private final Provider<CardDatastoreFactory> userDatastoreFactoryProvider;

    public ParkingAreaDataRepository_Factory(Provider<Context> contextProvider, Provider<ParkingAreaDatastoreFactory> parkingAreaDatastoreFactoryProvider, Provider<ParkingAreaDataMapper> dataMapperProvider, Provider<CardDatastoreFactory> userDatastoreFactoryProvider) {
        this.contextProvider = contextProvider;
        this.parkingAreaDatastoreFactoryProvider = parkingAreaDatastoreFactoryProvider;
        this.dataMapperProvider = dataMapperProvider;
        this.userDatastoreFactoryProvider = userDatastoreFactoryProvider;
    }

    public static ParkingAreaDataRepository_Factory create(Provider<Context> contextProvider, Provider<ParkingAreaDatastoreFactory> parkingAreaDatastoreFactoryProvider, Provider<ParkingAreaDataMapper> dataMapperProvider, Provider<CardDatastoreFactory> userDatastoreFactoryProvider) {
        return new ParkingAreaDataRepository_Factory(contextProvider, parkingAreaDatastoreFactoryProvider, dataMapperProvider, userDatastoreFactoryProvider);
    }

    public static ParkingAreaDataRepository newInstance(Context context, ParkingAreaDatastoreFactory parkingAreaDatastoreFactory, ParkingAreaDataMapper dataMapper, CardDatastoreFactory userDatastoreFactory) {
        return new ParkingAreaDataRepository(context, parkingAreaDatastoreFactory, dataMapper, userDatastoreFactory);
    }

    /**
     * Each call resolves all four Providers again and builds a new repository. Whether the
     * dependencies are new or shared depends on those Providers.
     */
    @Override
    public ParkingAreaDataRepository get() {
        return newInstance(contextProvider.get(), parkingAreaDatastoreFactoryProvider.get(), dataMapperProvider.get(), userDatastoreFactoryProvider.get());
    }
}
