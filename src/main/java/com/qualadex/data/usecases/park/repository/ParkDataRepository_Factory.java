/*
 * Builds ParkDataRepository for injection from three providers. Each get asks every provider for a
 * value and then calls the constructor. Whether repositories share a datastore factory, mapper or
 * card repository therefore depends on those providers.
 */
package com.qualadex.data.usecases.park.repository;

import com.qualadex.data.usecases.cards.repository.CardDataRepository;
import com.qualadex.data.usecases.park.dataSource.ParkDatastoreFactory;
import com.qualadex.data.usecases.park.mapper.ParkDataMapper;

import javax.inject.Provider;

public final class ParkDataRepository_Factory implements Provider<ParkDataRepository> {
    private final Provider<ParkDatastoreFactory> parkDatastoreFactoryProvider;
    private final Provider<ParkDataMapper> parkDataMapperProvider;
    private final Provider<CardDataRepository> cardDataRepositoryProvider;

    public ParkDataRepository_Factory(Provider<ParkDatastoreFactory> parkDatastoreFactoryProvider, Provider<ParkDataMapper> parkDataMapperProvider, Provider<CardDataRepository> cardDataRepositoryProvider) {
        this.parkDatastoreFactoryProvider = parkDatastoreFactoryProvider;
        this.parkDataMapperProvider = parkDataMapperProvider;
        this.cardDataRepositoryProvider = cardDataRepositoryProvider;
    }

    @Override
    public ParkDataRepository get() {
        // Providers are resolved on each call rather than at construction, so the factory can
        // exist before its dependencies can be produced.
        return newInstance(parkDatastoreFactoryProvider.get(), parkDataMapperProvider.get(), cardDataRepositoryProvider.get());
    }

    /**
     * Returns a new factory each time, unlike the shared instance handed out for the mapper
     * factory.
     */
    public static ParkDataRepository_Factory create(Provider<ParkDatastoreFactory> parkDatastoreFactoryProvider, Provider<ParkDataMapper> parkDataMapperProvider, Provider<CardDataRepository> cardDataRepositoryProvider) {
        return new ParkDataRepository_Factory(parkDatastoreFactoryProvider, parkDataMapperProvider, cardDataRepositoryProvider);
    }

    public static ParkDataRepository newInstance(ParkDatastoreFactory parkDatastoreFactory, ParkDataMapper parkDataMapper, CardDataRepository cardDataRepository) {
        return new ParkDataRepository(parkDatastoreFactory, parkDataMapper, cardDataRepository);
    }
}
