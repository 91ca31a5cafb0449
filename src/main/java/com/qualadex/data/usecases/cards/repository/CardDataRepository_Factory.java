/*
 * Supplies CardDataRepository instances to a javax.inject dependency graph. It pulls a
 * CardDatastoreFactory, a CardDataMapper and an AuthRepository from three Providers and passes
 * them, in that order, to the repository constructor. The static create builds this factory from
 * the providers, get resolves them, and newInstance does the construction, so code that already
 * holds the three objects can skip the providers.
 */
package com.qualadex.data.usecases.cards.repository;

import com.qualadex.data.usecases.cards.dataSource.CardDatastoreFactory;
import com.qualadex.data.usecases.cards.mapper.CardDataMapper;

import auth.AuthRepository;
import javax.inject.Provider;

public final class CardDataRepository_Factory implements Provider<CardDataRepository> {
    private final Provider<CardDatastoreFactory> userDatastoreFactoryProvider;
    private final Provider<CardDataMapper> userDataMapperProvider;
    private final Provider<AuthRepository> authRepositoryProvider;

    public CardDataRepository_Factory(Provider<CardDatastoreFactory> userDatastoreFactoryProvider, Provider<CardDataMapper> userDataMapperProvider, Provider<AuthRepository> authRepositoryProvider) {
        this.userDatastoreFactoryProvider = userDatastoreFactoryProvider;
        this.userDataMapperProvider = userDataMapperProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public CardDataRepository get() {
        // Each call resolves all three providers again and returns a new repository. Nothing is
        // cached here, so any sharing depends on what the providers themselves return.
        return newInstance(userDatastoreFactoryProvider.get(), userDataMapperProvider.get(), authRepositoryProvider.get());
    }

    public static CardDataRepository_Factory create(Provider<CardDatastoreFactory> userDatastoreFactoryProvider, Provider<CardDataMapper> userDataMapperProvider, Provider<AuthRepository> authRepositoryProvider) {
        return new CardDataRepository_Factory(userDatastoreFactoryProvider, userDataMapperProvider, authRepositoryProvider);
    }

    public static CardDataRepository newInstance(CardDatastoreFactory userDatastoreFactory, CardDataMapper userDataMapper, AuthRepository authRepository) {
        return new CardDataRepository(userDatastoreFactory, userDataMapper, authRepository);
    }
}
